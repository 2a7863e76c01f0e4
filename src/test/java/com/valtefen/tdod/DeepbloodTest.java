/*
 * Checks that with 深血 set, a hit between Blood and Bite in either direction gives Bite f_19614_
 * (m_19564_ 1, m_19557_ 60) for 5 spirit, and that nothing is given once spirit is below 5.
 */
package com.valtefen.tdod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

class DeepbloodTest {
	@Test
	void deepBloodPoisonsTheOtherSideEitherWayForFiveSpirit() {
		// A maximum of 10 pays for exactly two triggers: 10 to 5, then 5 to 0.
		Game.run("join Blood", "/setincantation Blood 深血", "/setspiritmax Blood 10", "spawn zombie Bite 1 64 1");
		LivingEntity bite = (LivingEntity) Game.entity("Bite");
		TheDreamOfDragonModVariables.PlayerVariables vars = Game.vars(Game.entity("Blood"));
		Game.run("hurt Blood Bite 2");
		assertEquals(1, bite.m_21221_().get(MobEffects.f_19614_).m_19564_());
		assertEquals(60, bite.m_21221_().get(MobEffects.f_19614_).m_19557_());
		assertEquals(5.0, vars.spirit_current);
		// With the effect removed, the next check can only pass if the reverse hit applies it
		// anew.
		bite.m_21195_(MobEffects.f_19614_);
		Game.run("hurt Bite Blood 2");
		assertEquals(1, bite.m_21221_().get(MobEffects.f_19614_).m_19564_());
		assertEquals(0.0, vars.spirit_current);
		bite.m_21195_(MobEffects.f_19614_);
		Game.run("hurt Blood Bite 2");
		assertNull(bite.m_21221_().get(MobEffects.f_19614_), "below 5 spirit nothing happens");
	}
}
