/*
 * Holds the per-player values as a Forge capability and keeps the client copy current.
 * PlayerVariablesProvider attaches one PlayerVariables to each non-fake player and saves it
 * through writeNBT and readNBT. The nested handlers send a PlayerVariablesSyncMessage to the
 * player on login, respawn and dimension change, and copy the values to the new player on clone.
 * Each sync carries the whole state as one compound tag that overwrites the client player's copy.
 * The static lists are only created empty here.
 */
package com.valtefen.tdod.network;

import com.valtefen.tdod.TheDreamOfDragonMod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The player variables, attached to every player, and the incantation lists that
 * InitIncantationProcedure fills at common setup.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheDreamOfDragonModVariables {
	/**
	 * The lists are untyped and shared by all callers. Anything reading them depends on setup
	 * having added to them first.
	 */
	public static List<Object> incantationList = new ArrayList<>();
	public static List<Object> incantations_common = new ArrayList<>();
	public static List<Object> incantations_rare = new ArrayList<>();
	public static List<Object> incantations_danger = new ArrayList<>();
	public static List<Object> incantations_highrisk = new ArrayList<>();
	public static List<Object> incantations_topsecret = new ArrayList<>();

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// The sync message takes its channel index at common setup, alongside the key messages.
		TheDreamOfDragonMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// PLAYER_VARIABLES_CAPABILITY only resolves to a usable capability after this
		// registration.
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Sent only when m_5776_() is false. A player without the capability gets a fresh
			// PlayerVariables whose defaults (zeros and "null") are sent instead.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			// Respawn creates a new player object, so its client copy is set again from the copied
			// values.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			// Same sync after a dimension change.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		/**
		 * The new player starts from the old one's values, on death as on any other clone. The old
		 * player's capabilities were invalidated when it was removed, so they are revived first.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			event.getOriginal().revive();
			// Each orElse yields a throwaway default when the capability is missing, so a missing
			// original copies defaults and a missing clone keeps nothing.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// The values pass through an NBT round trip, so all six fields move and the two
			// players share no object.
			clone.readNBT(original.writeNBT());
		}
	}

	/**
	 * Forge fills this in once PlayerVariables has been registered in
	 * init(RegisterCapabilitiesEvent).
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Fake players get no provider, so lookups on them fall back to the orElse defaults.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("the_dream_of_dragon", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The LazyOptional always hands out this same PlayerVariables, so every lookup sees the
		 * same live values.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side is ignored. Any other capability gets an empty result.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			// Saved and loaded with the entity, so the values persist across sessions.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * lineage and incantation hold the literal "null" until they are rolled.
	 */
	public static class PlayerVariables {
		public double spirit_current = 0;
		public double spirit_max = 0;
		public double spirit_timer = 0;
		public String lineage = "null";
		public String incantation = "null";
		public boolean lineage_burst = false;

		/**
		 * Sends these values to that player's client.
		 */
		public void syncPlayerVariables(Entity entity) {
			// Only a ServerPlayer receives a packet; for any other entity this does nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				TheDreamOfDragonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			// All six fields are written under keys equal to their names, and readNBT must use the
			// same keys.
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("spirit_current", spirit_current);
			nbt.m_128347_("spirit_max", spirit_max);
			nbt.m_128347_("spirit_timer", spirit_timer);
			nbt.m_128359_("lineage", lineage);
			nbt.m_128359_("incantation", incantation);
			nbt.m_128379_("lineage_burst", lineage_burst);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// The cast assumes a tag shaped like the one writeNBT returns.
			CompoundTag nbt = (CompoundTag) tag;
			spirit_current = nbt.m_128459_("spirit_current");
			spirit_max = nbt.m_128459_("spirit_max");
			spirit_timer = nbt.m_128459_("spirit_timer");
			lineage = nbt.m_128461_("lineage");
			incantation = nbt.m_128461_("incantation");
			lineage_burst = nbt.m_128471_("lineage_burst");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// Decoding builds a new PlayerVariables, so the receiver owns its copy.
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The whole state goes as one compound tag, which the buffer constructor reads back.
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		/**
		 * On the client, the client player's copy takes the values sent.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Acts only when the client receives the message. The values are copied through
				// NBT into the client player's capability, or into a discarded default if it is
				// missing.
				if (!context.getDirection().getReceptionSide().isServer())
					Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).readNBT(message.data.writeNBT());
			});
			context.setPacketHandled(true);
		}
	}
}
