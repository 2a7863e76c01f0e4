/*
 * Drives commands through the Game test helper and checks the player variables they leave behind.
 * It covers setspiritmax setting both maximum and current, setlineage and setincantation changing
 * the target and replying to whoever ran them, and incomplete or failed commands leaving earlier
 * values unchanged.
 */
package com.valtefen.tdod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

class CommandsTest {
	@Test
	void setSpiritMaxSetsTheMaximumAndRefills() {
		Game.run("join Cap", "/setspiritmax Cap 40");
		assertEquals(40.0, Game.vars(Game.entity("Cap")).spirit_max);
		assertEquals(40.0, Game.vars(Game.entity("Cap")).spirit_current);
	}

	@Test
	void setLineageAndSetIncantationChangeTheTargetAndAnswerThePlayerWhoRanThem() {
		Game.run("join Cmd", "/setlineage Cmd C", "/setincantation Cmd 炽");
		TheDreamOfDragonModVariables.PlayerVariables vars = Game.vars(Game.entity("Cmd"));
		assertEquals("C", vars.lineage);
		assertEquals("炽", vars.incantation);
		// Run as the player Cmd, so the reply is expected in Cmd's chat rather than in plain
		// output.
		String out = Game.run("Cmd /setlineage Cmd A");
		assertTrue(out.contains("[Cmd] chat: 已将Cmd的血统等级设为A"), out);
		// With lineage A and Cmd running the command, the spirit maximum is expected to become
		// 120.
		assertEquals(120.0, Game.vars(Game.entity("Cmd")).spirit_max, "the one who ran it is rated again");
		out = Game.run("Cmd /setincantation Cmd 冥照");
		assertTrue(out.contains("[Cmd] chat: 已将Cmd的言灵设为冥照"), out);
	}

	@Test
	void aMissingArgumentOrAnAbsentTargetPrintsAnErrorAndChangesNothing() {
		Game.run("join Same", "/setlineage Same B", "/setspiritmax Same 30");
		// Leaving out the last argument fails at parsing, so the executor never runs.
		assertTrue(Game.run("/setlineage Same").contains("Unknown or incomplete command"));
		assertTrue(Game.run("/setspiritmax Same").contains("Unknown or incomplete command"));
		// An unknown target fails with the general error instead of the incomplete-command
		// message.
		assertTrue(Game.run("/setincantation Nobody 炽").contains("An unexpected error occurred"));
		// Both checks confirm that none of the failed commands touched the values set first.
		assertEquals("B", Game.vars(Game.entity("Same")).lineage);
		assertEquals(30.0, Game.vars(Game.entity("Same")).spirit_max);
	}
}
