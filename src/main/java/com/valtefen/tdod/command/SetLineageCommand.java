/*
 * Registers setlineage as a literal, then an entity target, then a greedy string, gated by
 * s.m_6761_(4). The executor runs only when both arguments are given. It chooses the entity that
 * ran the command or a fake player, numbers the words of the raw input, and passes them and the
 * context to SetOnesLineageProcedure.
 */
package com.valtefen.tdod.command;

import com.valtefen.tdod.procedures.SetOnesLineageProcedure;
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

/**
 * Registers setlineage <target> <arguments...> on the Forge event bus. It builds the same inputs
 * as SetSpiritMaxCommand and passes them to SetOnesLineageProcedure.
 */
@Mod.EventBusSubscriber
public class SetLineageCommand {
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("setlineage").requires(s -> s.m_6761_(4))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("arguments", StringArgumentType.greedyString()).executes(arguments -> {
                            Level world = arguments.getSource().getUnsidedLevel();
                            Entity entity = arguments.getSource().m_81373_();
                            // The fake player is used only if the source has no entity and the
                            // level is a ServerLevel. In any other case a null entity is passed
                            // on.
                            if (entity == null && world instanceof ServerLevel _servLevel)
                                entity = FakePlayerFactory.getMinecraft(_servLevel);
                            HashMap<String, String> cmdparams = new HashMap<>();
                            // The -1 start drops the command name. For example, "setlineage Cmd C"
                            // becomes {"0": "Cmd", "1": "C"}, and "setlineage Cmd A B" adds "2":
                            // "B".
                            int index = -1;
                            for (String param : arguments.getInput().split("\\s+")) {
                                if (index >= 0) {
                                    cmdparams.put(Integer.toString(index), param);
                                }
                                index++;
                            }
                            SetOnesLineageProcedure.execute(arguments, entity, cmdparams);
                            // The result is 0 whether or not the procedure changed anything.
                            return 0;
                        }))));
    }
}
