package com.valtefen.tdod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;

/** Incantations that work on their own timer threads, cast by Steve with key X. */
class IncantationsTest {
	private static String block(int x, int y, int z) {
		return Game.SERVER.m_129783_().m_8055_(new BlockPos(x, y, z)).toString();
	}

	@Test
	void kunenBlastsTheGroundItReachesButKeepsStone() {
		Game.run("/setincantation Steve 君焰", "/setspiritmax Steve 100", "tp Steve 0 64 -40 0 10", "key X", "tick 40");
		assertEquals("minecraft:air", block(0, 63, -34));
		assertEquals("minecraft:air", block(0, 60, -34));
		assertEquals("minecraft:stone", block(0, 59, -34));
		assertTrue(((LivingEntity) Game.entity("Steve")).m_21223_() < 20, "the caster is in the blast too");
	}

	@Test
	void mujinRemovesProjectilesAndPushesOthersOut() {
		Game.run("/setincantation Steve 无尘之地", "/setspiritmax Steve 100", "tp Steve 40 64 40", "spawn arrow Shot 41 65 40", "spawn zombie Push 42 64 40",
				"key X", "tick 5");
		assertFalse(Game.run("show Shot").contains("(arrow)"));
		assertTrue(Game.entity("Push").m_20184_().f_82479_ > 0);
		assertEquals(60.0, Game.vars(Game.entity("Steve")).spirit_current, 1.0);
	}

	@Test
	void saiminIsBrokenWhenTheCasterMoves() {
		Game.run("/setincantation Steve 催眠", "/setspiritmax Steve 100", "tp Steve -40 64 40 0 20", "spawn zombie Doze -40 64 43");
		assertTrue(Game.run("key X").contains("§e开始催眠引导"));
		String out = Game.run("tick 2", "tp Steve -38 64 40", "tick 4");
		assertTrue(out.contains("§c催眠引导中断"), out);
		assertTrue(((LivingEntity) Game.entity("Doze")).m_21221_().isEmpty());
	}
}
