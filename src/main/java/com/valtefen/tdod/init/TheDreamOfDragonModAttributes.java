/*
 * Declares one ranged attribute, HALF_BREED, with default 0 and bounds 0 to 1, in the mod's
 * attribute register. It attaches the attribute to a fixed set of entity types when the attribute
 * modification event fires. It also carries the value from the old player to the new one whenever
 * a player is cloned.
 */
package com.valtefen.tdod.init;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheDreamOfDragonModAttributes {
	public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES,
			"the_dream_of_dragon");
	public static final RegistryObject<Attribute> HALF_BREED = REGISTRY.register("half_breed",
			() -> new RangedAttribute("attribute.the_dream_of_dragon.half_breed", 0, 0, 1).m_22084_(true));

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		List.of(
				EntityType.f_20565_
				, EntityType.f_20501_
				, EntityType.f_20502_
				, EntityType.f_20530_
				, EntityType.f_20531_)
				.stream()
				.filter(DefaultAttributes::m_22301_)
				.map(entityType -> (EntityType<? extends LivingEntity>)entityType)
				.collect(Collectors.toList())
				.forEach(entity -> event.add(entity, TheDreamOfDragonModAttributes.HALF_BREED.get()));
		// This type gets the attribute without going through that filter.
		event.add(EntityType.f_20532_, TheDreamOfDragonModAttributes.HALF_BREED.get());
	}

	@Mod.EventBusSubscriber
	public static class PlayerAttributesSync {
		@SubscribeEvent
		public static void playerClone(PlayerEvent.Clone event) {
			Player oldPlayer = event.getOriginal();
			Player newPlayer = event.getEntity();
			// Copies the value read by m_22115_ on the old player's instance into the new player's
			// instance through m_22100_, so the value survives the clone.
			newPlayer.m_21051_(HALF_BREED.get()).m_22100_(oldPlayer.m_21051_(HALF_BREED.get()).m_22115_());
		}
	};
}
