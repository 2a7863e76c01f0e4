// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** Health, attributes and effects that count down each tick. */
public abstract class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new ConcurrentHashMap<>();
	private final Map<MobEffect, MobEffectInstance> activeEffects = new ConcurrentHashMap<>();
	private volatile float health;
	protected volatile int deathTime;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		DefaultAttributes.attributesOf(type).forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(attribute, base)));
		this.health = m_21233_();
	}

	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.get(attribute);
	}

	public Map<Attribute, AttributeInstance> getAttributes() {
		return attributes;
	}

	public float m_21233_() {
		AttributeInstance maxHealth = attributes.get(Attributes.f_22276_);
		return maxHealth == null ? 20 : (float) maxHealth.m_22135_();
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0, Math.min(health, m_21233_()));
	}

	public boolean m_21224_() {
		return health <= 0;
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0;
	}

	/** Adds the effect, or raises the one there to a higher amplifier or a longer time. */
	public boolean m_7292_(MobEffectInstance effect) {
		MobEffectInstance existing = activeEffects.putIfAbsent(effect.m_19544_(), effect);
		return existing == null || existing.m_19558_(effect);
	}

	public boolean m_21023_(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	public boolean m_21195_(MobEffect effect) {
		return activeEffects.remove(effect) != null;
	}

	public boolean m_21219_() {
		boolean any = !activeEffects.isEmpty();
		activeEffects.clear();
		return any;
	}

	public Map<MobEffect, MobEffectInstance> m_21221_() {
		return activeEffects;
	}

	/** Posts LivingHurtEvent on the Forge bus, then takes what it leaves off the health. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_().m_5776_() || m_213877_() || m_21224_())
			return false;
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getAmount() <= 0)
			return false;
		m_21153_(health - event.getAmount());
		return true;
	}

	/**
	 * Effects count down, regeneration healing 1 when the time left is a multiple of 50 >> amplifier;
	 * a dead mob is taken from the level 20 ticks after it died.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		activeEffects.values().removeIf(effect -> {
			int interval = 50 >> effect.m_19564_();
			if (effect.m_19544_() == MobEffects.f_19605_ && (interval == 0 || effect.m_19557_() % interval == 0) && !m_21224_())
				m_21153_(health + 1);
			return !effect.tick();
		});
		if (m_21224_() && ++deathTime >= 20 && !(this instanceof net.minecraft.world.entity.player.Player))
			m_142687_(RemovalReason.KILLED);
	}
}
