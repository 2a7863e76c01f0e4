/*
 * Handles a command that sets a target's spirit_max from the double argument "max" and then fills
 * spirit_current up to that max, syncing after each write. The target comes from the "target"
 * entity argument and is resolved anew for every capability access and sync; a
 * CommandSyntaxException is printed and gives null. After the writes, the passed entity gets a
 * chat message if it is a Player, and BloodlineRatingProcedure runs on it.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class SetOnesSpiritProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity, HashMap cmdparams) {
		if (entity == null || cmdparams == null)
			return;
		// Unlike the other setters, the stored value comes from the parsed "max" argument, while
		// the chat text below uses cmdparams entry "1".
		double setValue = DoubleArgumentType.getDouble(arguments, "max");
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
			capability.spirit_max = setValue;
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
		// spirit_max is read back after the write, so for a max of 30 current also becomes 30; if
		// the target has no capability, the default PlayerVariables' spirit_max is read and the
		// write that follows does nothing.
		double currentValue = (new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "target");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
					return null;
				}
			}
		}.getEntity().getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_max;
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
			capability.spirit_current = currentValue;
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
			_player.m_5661_(Component.m_237113_("\u5DF2\u5C06" + (cmdparams.containsKey("0") ? cmdparams.get("0").toString() : "") + "\u7684\u7CBE\u795E\u529B\u4E0A\u9650\u8BBE\u4E3A"
							+ (cmdparams.containsKey("1") ? cmdparams.get("1").toString() : "")),
					false);
		BloodlineRatingProcedure.execute(entity);
	}
}
