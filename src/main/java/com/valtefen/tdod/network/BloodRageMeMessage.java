/*
 * Key-press packet carrying two ints. The field constructor and buffer write type and then
 * pressedms, and the buffer constructor reads them back in that order. The handler queues
 * pressAction with the sending player onto the main thread, and registerMessage adds the class to
 * the shared channel at common setup.
 */
package com.valtefen.tdod.network;

import com.valtefen.tdod.TheDreamOfDragonMod;
import com.valtefen.tdod.procedures.BloodRageProcedure;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the blood rage key. BloodRageProcedure needs a ServerPlayer for grades A to C, so it runs
 * on the server side only.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BloodRageMeMessage {
	int type, pressedms;

	public BloodRageMeMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public BloodRageMeMessage(FriendlyByteBuf buffer) {
		// The read order must match buffer: type first, then pressedms.
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(BloodRageMeMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(BloodRageMeMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// The sending player is passed in, so the rage applies to whoever pressed the key.
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		// The packet is marked handled at once; the queued task does the work later.
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.m_9236_();
		// Only on the server, and not where no chunk is loaded.
		if (world.m_5776_() || !world.m_46749_(entity.m_20183_()))
			return;
		// Only type 0 triggers the procedure; any other value does nothing.
		if (type == 0) {
			BloodRageProcedure.execute(world, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheDreamOfDragonMod.addNetworkMessage(BloodRageMeMessage.class, BloodRageMeMessage::buffer, BloodRageMeMessage::new, BloodRageMeMessage::handler);
	}
}
