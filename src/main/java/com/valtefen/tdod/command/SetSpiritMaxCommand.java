/*
 * Registers a server command named setspiritmax that takes a target entity, a max number and an
 * optional free-text tail, and hands everything to SetOnesSpiritProcedure. The two executable
 * branches, with and without the tail, do the same work: pick the acting entity, split the raw
 * input into a numbered parameter map, call the procedure and return 0. The procedure also
 * receives the Brigadier context, so it can read the target and max arguments from there.
 */
package com.valtefen.tdod.command;

import com.valtefen.tdod.procedures.SetOnesSpiritProcedure;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetSpiritMaxCommand {
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // The tree runs literal, then target, then max, then a greedy string that takes the rest
        // of the line. The requires predicate passes 4 to m_6761_ on the source, and any source
        // failing that check cannot run the command.
        event.getDispatcher().register(Commands.m_82127_("setspiritmax").requires(s -> s.m_6761_(4))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("max", DoubleArgumentType.doubleArg()).then(Commands.m_82129_("arguments", StringArgumentType.greedyString()).executes(arguments -> {
                            Level world = arguments.getSource().getUnsidedLevel();
                            Entity entity = arguments.getSource().m_81373_();
                            // When the source has no entity, a fake player for that server level
                            // stands in for it. If the level is not a ServerLevel, the entity
                            // stays null and is passed on as null.
                            if (entity == null && world instanceof ServerLevel _servLevel)
                                entity = FakePlayerFactory.getMinecraft(_servLevel);
                            HashMap<String, String> cmdparams = new HashMap<>();
                            int index = -1;
                            // Splits the whole typed input on whitespace and skips the first
                            // token, the command word, so index 0 is the first argument. For
                            // example, setspiritmax @p 20 foo bar yields 0=@p, 1=20, 2=foo, 3=bar.
                            for (String param : arguments.getInput().split("\\s+")) {
                                if (index >= 0) {
                                    cmdparams.put(Integer.toString(index), param);
                                }
                                index++;
                            }
                            SetOnesSpiritProcedure.execute(arguments, entity, cmdparams);
                            return 0;
                        })).executes(arguments -> {
                            Level world = arguments.getSource().getUnsidedLevel();
                            Entity entity = arguments.getSource().m_81373_();
                            if (entity == null && world instanceof ServerLevel _servLevel)
                                entity = FakePlayerFactory.getMinecraft(_servLevel);
                            HashMap<String, String> cmdparams = new HashMap<>();
                            int index = -1;
                            for (String param : arguments.getInput().split("\\s+")) {
                                if (index >= 0) {
                                    cmdparams.put(Integer.toString(index), param);
                                }
                                index++;
                            }
                            SetOnesSpiritProcedure.execute(arguments, entity, cmdparams);
                            return 0;
                        }))));
    }
}
