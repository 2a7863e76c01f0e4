/*
 * Presses keys for Steve and checks the results on the server and client copies of his variables:
 * H opens a board, X casts the set incantation, and U raises the lineage one grade for a while.
 * Each test sets incantation, lineage or spirit by command first, since all of them share one
 * Steve.
 */
package com.valtefen.tdod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;

/** Steve is the client's player, so the keys act for him. */
class KeysTest {
	/**
	 * Reads the server-side copy; Game.clientVars reads the client's.
	 */
	private static TheDreamOfDragonModVariables.PlayerVariables steve() {
		return Game.vars(Game.entity("Steve"));
	}

	@Test
	void keyHOpensTheBoardOfSpiritLineageAndIncantationFromTheClientCopy() {
		Game.run("/setlineage Steve B", "/setincantation Steve 炽", "/setspiritmax Steve 60");
		String screen = Game.run("key H", "screen");
		assertTrue(screen.contains("text \"60.0/60.0\"") && screen.contains("text \"B\"") && screen.contains("text \"炽\"") && screen.contains("entity Steve"), screen);
		// split with limit -1 keeps trailing empty parts, so parts minus one is the number of text
		// elements: exactly the three checked above.
		assertEquals(3, screen.split("text \"", -1).length - 1, "no other text");
		assertTrue(Game.run("close", "screen").contains("No screen is open"));
	}

	@Test
	void keyXCastsChiBeforeSteveAndShowsItsTitleWithin32Blocks() {
		// Near at 20 blocks gets the subtitle and Far at 40 gets no title, bracketing the 32-block
		// range.
		Game.run("/setincantation Steve 炽", "/setspiritmax Steve 100", "tp Steve 0 64 0 0 0", "spawn zombie Burn 0 64 5", "join Near", "tp Near 20 64 0",
				"join Far", "tp Far 40 64 0");
		String out = Game.run("key X");
		assertTrue(out.contains("[Steve] title: §l§6言灵·炽") && out.contains("[Near] subtitle: §7由 §fSteve §7释放"), out);
		assertFalse(out.contains("[Far] title"), out);
		// 100 down to 82: 炽 costs 18.
		assertEquals(82.0, steve().spirit_current);
		assertEquals(160, Game.entity("Burn").m_20094_());
		assertEquals(Blocks.f_50083_, Game.SERVER.m_129783_().m_8055_(new BlockPos(0, 64, 3)).m_60734_());
	}

	@Test
	void tooLittleSpiritSpendsNothingAndAnUnmadeIncantationFails() {
		// 冥照 at a maximum of 10 is refused for spirit: nothing is spent and no f_19609_ is given.
		Game.run("/setincantation Steve 冥照", "/setspiritmax Steve 10", "key X");
		assertEquals(10.0, steve().spirit_current);
		assertNull(((LivingEntity) Game.entity("Steve")).m_21221_().get(MobEffects.f_19609_));
		String out = Game.run("/setincantation Steve 审判", "key X");
		assertTrue(out.contains("[Steve] chat: 这个言灵还没有制作/不存在") && out.contains("[Steve] chat: 释放失败"), out);
	}

	@Test
	void keyXWithOujiBuffsSteveAndTheWolfHeOwnsOnly() {
		// Stray belongs to Other, so only Pup, owned by Steve, may get f_19600_.
		Game.run("join Other", "/setincantation Steve 王之侍", "/setspiritmax Steve 100", "tp Steve 0 64 0", "spawn wolf Pup 2 64 2 Steve",
				"spawn wolf Stray 3 64 3 Other", "key X", "tick 30");
		assertNotNull(((LivingEntity) Game.entity("Steve")).m_21221_().get(MobEffects.f_19606_));
		assertNotNull(((LivingEntity) Game.entity("Pup")).m_21221_().get(MobEffects.f_19600_));
		assertNull(((LivingEntity) Game.entity("Stray")).m_21221_().get(MobEffects.f_19600_));
	}

	@Test
	void keyUBurstsOneGradeForSixHundredTicksOnceAtATime() {
		Game.run("/setlineage Steve B");
		assertTrue(Game.run("key U").contains("[Steve] title: 爆血·已提升至A级"));
		assertEquals("A", steve().lineage);
		// The client copy also reads A, so the burst is synced.
		assertEquals("A", Game.clientVars().lineage);
		// A second press during the burst is ignored; 599 ticks keep A, and the 600th returns B,
		// clears lineage_burst and leaves the effects checked below.
		Game.run("key U");
		Game.fastTicks(599);
		assertEquals("A", steve().lineage, "a second burst changes nothing");
		Game.fastTicks(1);
		assertEquals("B", steve().lineage);
		assertFalse(steve().lineage_burst);
		LivingEntity body = (LivingEntity) Game.entity("Steve");
		assertEquals(2, body.m_21221_().get(MobEffects.f_19613_).m_19564_());
		assertNotNull(body.m_21221_().get(MobEffects.f_19597_));
		assertNotNull(body.m_21221_().get(MobEffects.f_19610_));
		// At S the press is refused with a chat message and the lineage stays S.
		Game.run("/setlineage Steve S");
		assertTrue(Game.run("key U").contains("[Steve] chat: 血统已逼近临界血限，无法爆血"));
		assertEquals("S", steve().lineage);
	}
}
