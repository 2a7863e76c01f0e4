/*
 * Board-key packet: two ints, written and read as type then pressedms. The handler queues
 * pressAction with the sender. For type 0 from a ServerPlayer, pressAction opens a menu through
 * NetworkHooks with the player's block position. It builds the server's BoardOfPlayerMenu from a
 * buffer holding that position and sends the same position to the client.
 */
package com.valtefen.tdod.network;

import com.valtefen.tdod.TheDreamOfDragonMod;
import com.valtefen.tdod.world.inventory.BoardOfPlayerMenu;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Sent by the board key; on the server it opens the board of the sending player.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class OpenTheBoradMessage {
	/**
	 * Both fields travel over the wire, but only type affects what pressAction does.
	 */
	int type, pressedms;

	public OpenTheBoradMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public OpenTheBoradMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(OpenTheBoradMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(OpenTheBoradMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Only a server player opens the menu; the client then shows its screen.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.m_9236_();
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46749_(entity.m_20183_()))
			return;
		if (type == 0 && entity instanceof ServerPlayer _ent) {
			// The position is taken once, so the server buffer and the data sent to the client
			// carry the same coordinates.
			BlockPos _bpos = _ent.m_20183_();
			NetworkHooks.openScreen(_ent, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("BoardOfPlayer");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// This fresh buffer holds only _bpos, which is the layout BoardOfPlayerMenu
					// reads back into x, y and z.
					return new BoardOfPlayerMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheDreamOfDragonMod.addNetworkMessage(OpenTheBoradMessage.class, OpenTheBoradMessage::buffer, OpenTheBoradMessage::new, OpenTheBoradMessage::handler);
	}
}
