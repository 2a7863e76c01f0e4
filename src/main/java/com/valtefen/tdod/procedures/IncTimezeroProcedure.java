package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;

/**
 * Spends 60 spirit, then for 15 seconds a separate scheduler thread hands main-thread work that
 * slows living entities and projectiles within 12 blocks of a ServerPlayer caster.
 */
public class IncTimezeroProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		
		// 检查精神力是否足够（需要 60 点）
		if (60.0 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current)) {
			// 扣除精神力
			{
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current - 60);
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.spirit_current = _setval;
							capability.syncPlayerVariables(entity);
						});
			}

			// 仅在服务端运行逻辑
			if (entity.m_9236_().f_46443_) return;
			if (!(entity instanceof ServerPlayer player)) return;

			// Seconds, because the cleanup is scheduled in TimeUnit.SECONDS.
			final int durationSeconds = 15; // 持续 15 秒
			// Half the side of the cube searched each run, so the box is 24 blocks wide.
			final int radius = 12;          // 半径 12 格

			ServerLevel level = (ServerLevel) player.m_9236_();
			
			// 标记状态
			// The flag holds this cast's own mark, so a later cast takes over and this one's
			// tasks stop applying and leave the later mark in place.
			final long castId = System.nanoTime();
			player.getPersistentData().m_128356_("timezero_active", castId);

			// 使用 ScheduledExecutorService 进行定时处理
			ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
			
			// 每50ms（1 tick）执行一次，对附近实体应用减速
			Runnable slowTask = new Runnable() {
				@Override
				public void run() {
					// 在服务端主线程执行实体操作
					level.m_7654_().execute(() -> {
						// A dead caster or a flag that is no longer this cast's skips this run, but
						// the task stays scheduled until shutdown.
						if (!player.m_6084_() || player.getPersistentData().m_128454_("timezero_active") != castId) {
							return;
						}
						// 计算范围内的实体
						AABB aabb = new AABB(
							player.m_20185_() - radius,
							player.m_20186_() - radius,
							player.m_20189_() - radius,
							player.m_20185_() + radius,
							player.m_20186_() + radius,
							player.m_20189_() + radius
						);
						List<Entity> entities = level.m_45933_(player, aabb);
						
						for (Entity e : entities) {
							// Skips the caster even if the query returned it.
							if (e == player) continue; // 排除施法者
							if (e instanceof LivingEntity living) {
								// 给予负面效果（254表示特别强的效果）
								living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 254, false, false));
								// Each effect lasts 10 ticks and is renewed every 50 ms, so it
								// holds while in range and wears off soon after leaving or after
								// the spell ends.
								living.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 10, 254, false, false));
								living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 10, 254, false, false));
								// 将向上的Y轴速度设为0
								if (living.m_20184_().f_82480_ > 0) {
									// Only upward motion is zeroed, so falling continues.
									living.m_20334_(living.m_20184_().f_82479_, 0, living.m_20184_().f_82481_);
								}
							} else if (e instanceof Projectile projectile) {
								// 对弹射物直接减速
								// Applied on every run, so two runs leave 1% of the original
								// speed.
								projectile.m_20256_(projectile.m_20184_().m_82490_(0.1)); // 速度降到10%
							}
						}
					});
				}
			};
			
			// 启动定时任务
			scheduler.scheduleAtFixedRate(slowTask, 0, 50, TimeUnit.MILLISECONDS);
			
			// 在持续时间结束后清理
			scheduler.schedule(() -> level.m_7654_().execute(() -> {
				// Clearing the flag first, if it is still this cast's, stops any run that starts
				// before shutdown takes effect.
				if (player.getPersistentData().m_128454_("timezero_active") == castId)
					player.getPersistentData().m_128473_("timezero_active");
				scheduler.shutdown();
			}), durationSeconds, TimeUnit.SECONDS);
		}
	}
}
