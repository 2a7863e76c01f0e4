/*
 * Handles a command that writes cmdparams entry "1", or an empty string when it is absent, into
 * the incantation of the entity named by the "target" argument and syncs it. Afterwards it sends a
 * chat message to the passed entity if that entity is a Player, and reruns
 * BloodlineRatingProcedure.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class SetOnesIncantationProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity, HashMap cmdparams) {
		if (entity == null || cmdparams == null)
			return;
		String setValue = cmdparams.containsKey("1") ? cmdparams.get("1").toString() : "";
		// The target is resolved twice through EntityArgument, once to reach its capability and
		// once for the sync call; a CommandSyntaxException is printed and yields null.
		new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "target");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
					return null;
				}
			}
		}.getEntity().getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.incantation = setValue;
			capability.syncPlayerVariables(new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "target");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
						return null;
					}
				}
			}.getEntity());
		});
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("\u5DF2\u5C06" + (cmdparams.containsKey("0") ? cmdparams.get("0").toString() : "") + "\u7684\u8A00\u7075\u8BBE\u4E3A" + (cmdparams.containsKey("1") ? cmdparams.get("1").toString() : "")), false);
		// The rating is recomputed for the passed entity, not for the resolved target.
		BloodlineRatingProcedure.execute(entity);
	}
}
