/*
 * Checks spirit upkeep on ticks for a player: points return while the lineage timer runs, values
 * above the maximum are cut back, an S lineage gains f_19605_ and f_19600_, and
 * IncExampleProcedure spends 20 only when 20 are there.
 */
package com.valtefen.tdod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;
import com.valtefen.tdod.procedures.IncExampleProcedure;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

class SpiritTest {
	@Test
	void spiritComesBackOneAPointByTheLineageTimerAndAnSLineageIsBuffed() {
		Game.run("join Tide", "/setlineage Tide S", "/setspiritmax Tide 100");
		LivingEntity tide = (LivingEntity) Game.entity("Tide");
		TheDreamOfDragonModVariables.PlayerVariables vars = Game.vars(tide);
		IncExampleProcedure.execute(tide);
		// 100 less the 20 spent.
		assertEquals(80.0, vars.spirit_current);
		vars.spirit_timer = 0;
		Game.fastTicks(9);
		// Nine fast ticks from a zeroed timer bring 80 up to 83.
		assertEquals(83.0, vars.spirit_current);
		assertEquals(2, tide.m_21221_().get(MobEffects.f_19605_).m_19564_());
		assertEquals(1, tide.m_21221_().get(MobEffects.f_19600_).m_19564_());
		tide.m_21153_(10);
		Game.fastTicks(25);
		assertTrue(tide.m_21223_() > 10, "regeneration heals");
		vars.spirit_current = 150;
		vars.spirit_timer = 0;
		Game.fastTicks(1);
		assertEquals(100.0, vars.spirit_current, "pulled back to the maximum");
	}

	@Test
	void theExampleIncantationSpendsTwentyOnlyWhenTwentyAreThere() {
		Game.run("join Spend");
		TheDreamOfDragonModVariables.PlayerVariables vars = Game.vars(Game.entity("Spend"));
		// 19 is short of the 20 cost, so nothing is spent; 20 is spent down to exactly 0, with
		// Spend left m_6084_ true.
		vars.spirit_current = 19;
		IncExampleProcedure.execute(Game.entity("Spend"));
		assertEquals(19.0, vars.spirit_current);
		vars.spirit_current = 20;
		IncExampleProcedure.execute(Game.entity("Spend"));
		assertEquals(0.0, vars.spirit_current);
		assertTrue(Game.entity("Spend").m_6084_());
	}
}
