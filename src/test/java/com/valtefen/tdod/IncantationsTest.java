/*
 * Drives timed incantations by console lines against the one shared server: a cast's work must
 * wait for a server tick, a second cast must run its whole time, 风王之瞳 and 莱茵 must be castable
 * again after a rejoin, and 君焰, 无尘之地 and 催眠 must act on blocks, mobs and spirit as checked. Each
 * test works at its own coordinates, so one test's mobs and blasts stay clear of another's.
 */
package com.valtefen.tdod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/** Incantations that work on their own timer threads, cast by Steve with key X. */
class IncantationsTest {
	private static String block(int x, int y, int z) {
		return Game.SERVER.m_129783_().m_8055_(new BlockPos(x, y, z)).toString();
	}

	private static Object effect(String name, MobEffect effect) {
		return ((LivingEntity) Game.entity(name)).m_21221_().get(effect);
	}

	/**
	 * The maximum of 200 is set before each key press, which also fills current spirit as
	 * PlayersTest shows, so back-to-back casts never run short; the printed output is returned for
	 * chat checks.
	 */
	private static String cast(String incantation) {
		return Game.run("/setincantation Steve " + incantation, "/setspiritmax Steve 200", "key X");
	}

	@Test
	void timerWorkWaitsForTheServerTick() throws InterruptedException {
		Game.run("tp Steve 120 64 120 0 20", "spawn zombie Mark 120 64 123", "spawn wolf Pet 121 64 120 Steve");
		cast("王之侍");
		Game.run("tick 3");
		cast("镰鼬");
		cast("催眠");
		Game.run("tp Steve 120 64 120 0 -90");
		cast("君焰");
		Game.SERVER.m_129783_().takeSentCounts();
		// Four seconds of wall clock pass with no tick run, so none of the four casts may show its
		// work yet.
		Thread.sleep(4000);
		assertFalse(Game.SERVER.m_129783_().takeSentCounts().containsKey("particle f_123762_"), "no kunen step between ticks");
		assertNull(effect("Pet", MobEffects.f_19600_));
		assertFalse(Game.entity("Mark").m_142038_());
		assertNull(effect("Mark", MobEffects.f_19610_));
		Game.run("tick 2");
		assertNotNull(effect("Pet", MobEffects.f_19600_));
		assertTrue(Game.entity("Mark").m_142038_());
		assertNotNull(effect("Mark", MobEffects.f_19610_));
	}

	@Test
	void aSecondCastBeforeTheFirstEndsRunsItsWholeTime() {
		Game.run("tp Steve -120 64 120 0 20", "spawn zombie Still -120 64 123", "spawn zombie Slow -120 64 128");
		cast("时间零");
		cast("无尘之地");
		cast("催眠");
		// Counted from the first cast: at 64 ticks Still has no effect, as the first channel was
		// replaced at 30; at 110, which is 80 ticks after the second cast, it has landed.
		Game.run("tick 30");
		cast("催眠");
		Game.run("tick 34");
		assertNull(effect("Still", MobEffects.f_19610_), "the first hypnosis gave way to the second");
		Game.run("tick 46");
		assertNotNull(effect("Still", MobEffects.f_19610_));
		// This pair comes 110 ticks after the first, so the checks at 230 and 525 ticks after it
		// fall when the first pair is 110 ticks further along.
		cast("时间零");
		cast("无尘之地");
		Game.run("tick 230");
		assertNotNull(effect("Slow", MobEffects.f_19597_), "the second time zero outlasts the first");
		Game.run("tick 290", "spawn arrow Late -119 65 120", "tick 5");
		assertFalse(Game.run("show Late").contains("(arrow)"), "the second barrier outlasts the first");
	}

	@Test
	void windAndRhineCanBeCastAgainAfterQuitAndJoin() throws InterruptedException {
		Game.run("tp Steve 600 64 600");
		// Both are left running when Steve quits; after he rejoins elsewhere, a new cast must
		// print neither 龙卷风已存在 nor 莱茵已经启动.
		cast("风王之瞳");
		cast("莱茵");
		Game.run("quit Steve", "join Steve", "tp Steve 800 64 800");
		String out = cast("风王之瞳") + cast("莱茵");
		assertFalse(out.contains("龙卷风已存在") || out.contains("莱茵已经启动"), out);
		// Eleven seconds pass with no tick and the ground at 751 63 800 is untouched; the single
		// tick after clears it.
		Thread.sleep(11000);
		assertEquals("minecraft:grass_block", block(751, 63, 800), "no blast between ticks");
		Game.run("tick 1");
		assertEquals("minecraft:air", block(751, 63, 800));
		// m_6084_ turns false for Steve, so he is respawned for the other tests that share him.
		assertFalse(Game.entity("Steve").m_6084_());
		Game.run("respawn Steve");
	}

	@Test
	void kunenBlastsTheGroundItReachesButKeepsStone() {
		// From 0 64 -40 the blast reaches z -34, clears y 63 down to 60 and leaves the stone at
		// 59.
		Game.run("/setincantation Steve 君焰", "/setspiritmax Steve 100", "tp Steve 0 64 -40 0 10", "key X", "tick 40");
		assertEquals("minecraft:air", block(0, 63, -34));
		assertEquals("minecraft:air", block(0, 60, -34));
		assertEquals("minecraft:stone", block(0, 59, -34));
		assertTrue(((LivingEntity) Game.entity("Steve")).m_21223_() < 20, "the caster is in the blast too");
	}

	@Test
	void mujinRemovesProjectilesAndPushesOthersOut() {
		Game.run("/setlineage Steve B", "/setincantation Steve 无尘之地", "/setspiritmax Steve 100", "tp Steve 40 64 40", "spawn arrow Shot 41 65 40", "spawn zombie Push 42 64 40",
				"key X", "tick 5");
		assertFalse(Game.run("show Shot").contains("(arrow)"));
		assertTrue(Game.entity("Push").m_20184_().f_82479_ > 0);
		// 100 less the cast leaves about 60; the 1.0 tolerance allows for spirit regained over the
		// five ticks.
		assertEquals(60.0, Game.vars(Game.entity("Steve")).spirit_current, 1.0);
	}

	@Test
	void saiminIsBrokenWhenTheCasterMoves() {
		Game.run("/setincantation Steve 催眠", "/setspiritmax Steve 100", "tp Steve -40 64 40 0 20", "spawn zombie Doze -40 64 43");
		assertTrue(Game.run("key X").contains("§e开始催眠引导"));
		// Moving two blocks during the channel must print the interruption and leave Doze with no
		// effects.
		String out = Game.run("tick 2", "tp Steve -38 64 40", "tick 4");
		assertTrue(out.contains("§c催眠引导中断"), out);
		assertTrue(((LivingEntity) Game.entity("Doze")).m_21221_().isEmpty());
	}
}
