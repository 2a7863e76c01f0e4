/*
 * Checks the per-player rating: lineage, incantation and spirit chosen at login, kept across quit,
 * rejoin and respawn, rerolled by ReslineageProcedure within the pools each lineage allows, and
 * synced to the client. It also checks which entity types carry half_breed.
 */
package com.valtefen.tdod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.valtefen.tdod.init.TheDreamOfDragonModAttributes;
import com.valtefen.tdod.network.TheDreamOfDragonModVariables;
import com.valtefen.tdod.procedures.ReslineageProcedure;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

class PlayersTest {
	/**
	 * Spirit maximum expected for each lineage grade; a grade not listed gives null and fails the
	 * equality checks.
	 */
	private static final Map<String, Double> SPIRIT_MAX = Map.of("S", 150.0, "A", 120.0, "B", 100.0, "C", 80.0);

	@Test
	void loginRatesOnceAndTheRatingStaysThroughQuitJoinAndRespawn() {
		String out = Game.run("join Rin");
		TheDreamOfDragonModVariables.PlayerVariables rated = Game.vars(Game.entity("Rin"));
		assertTrue(out.contains("[Rin] chat: 你的血统等级为" + rated.lineage), out);
		assertTrue(out.contains("[Rin] chat: 你的言灵是" + rated.incantation), out);
		assertEquals(SPIRIT_MAX.get(rated.lineage), rated.spirit_max);
		assertEquals(rated.spirit_max, rated.spirit_current);
		out = Game.run("quit Rin", "join Rin");
		assertTrue(out.contains("已有血统") && out.contains("已有言灵"), out);
		assertEquals(rated.lineage, Game.vars(Game.entity("Rin")).lineage);
		assertEquals(rated.incantation, Game.vars(Game.entity("Rin")).incantation);
		// half_breed is set to 1 before respawn, so the check below shows the value carried into
		// the new body.
		Game.run("attr Rin the_dream_of_dragon:half_breed 1", "respawn Rin");
		Player reborn = (Player) Game.entity("Rin");
		assertEquals(rated.lineage, Game.vars(reborn).lineage);
		assertEquals(rated.incantation, Game.vars(reborn).incantation);
		assertEquals(1.0, reborn.m_21051_(TheDreamOfDragonModAttributes.HALF_BREED.get()).m_22115_());
	}

	@Test
	void halfBreedIsOnTheListedTypesOnly() {
		Game.run("spawn zombie Zed 9 64 9", "spawn wolf Rex 9 64 9");
		assertEquals(0.0, ((LivingEntity) Game.entity("Zed")).m_21051_(TheDreamOfDragonModAttributes.HALF_BREED.get()).m_22115_());
		// The wolf has no half_breed at all, while the zombie has it at 0.
		assertNull(((LivingEntity) Game.entity("Rex")).m_21051_(TheDreamOfDragonModAttributes.HALF_BREED.get()));
	}

	@Test
	void everyRollDrawsFromAPoolThatTheLineageAllows() {
		Game.run("join Roll");
		Entity roll = Game.entity("Roll");
		// c joins the common and rare pools, which every lineage may draw from.
		List<Object> c = List.of(TheDreamOfDragonModVariables.incantations_common, TheDreamOfDragonModVariables.incantations_rare).stream()
				.flatMap(List::stream).toList();
		for (int i = 0; i < 200; i++) {
			ReslineageProcedure.execute(roll);
			TheDreamOfDragonModVariables.PlayerVariables vars = Game.vars(roll);
			// Once this passes, the lineage is one of S, A, B or C, so the default branch below
			// covers only S.
			assertEquals(SPIRIT_MAX.get(vars.lineage), vars.spirit_max, vars.lineage);
			boolean allowed = switch (vars.lineage) {
				case "C" -> c.contains(vars.incantation);
				case "B" -> c.contains(vars.incantation) || TheDreamOfDragonModVariables.incantations_danger.contains(vars.incantation);
				case "A" -> c.contains(vars.incantation) || TheDreamOfDragonModVariables.incantations_danger.contains(vars.incantation)
						|| TheDreamOfDragonModVariables.incantations_highrisk.contains(vars.incantation);
				// S may have any listed incantation except 皇帝.
				default -> TheDreamOfDragonModVariables.incantationList.contains(vars.incantation) && !"皇帝".equals(vars.incantation);
			};
			assertTrue(allowed, vars.lineage + " " + vars.incantation);
		}
	}

	@Test
	void theClientCopyChangesWithEachSync() {
		// Setting the maximum also fills current spirit, and both reach the client copy.
		Game.run("/setspiritmax Steve 77");
		assertEquals(77.0, Game.clientVars().spirit_max);
		assertEquals(77.0, Game.clientVars().spirit_current);
	}
}
