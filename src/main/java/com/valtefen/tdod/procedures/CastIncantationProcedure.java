/*
 * Reads the caster's incantation name from the player-variables capability and logs the attempt.
 * On the server, when the entity is a ServerPlayer, it shows the name as a title and subtitle to
 * every server player in a 32-block cube and to the caster. It then runs the one Inc procedure
 * whose name matches exactly. This dispatcher reads no spirit value and charges nothing, so the
 * title appears even if the chosen procedure then does nothing. An unmatched name sends two chat
 * messages to the caster instead.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.TheDreamOfDragonMod;
import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class CastIncantationProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String inc_name = "";
		// The capability is read through orElse with a fresh PlayerVariables, so an entity without
		// it is not rejected: it logs and dispatches whatever incantation a new PlayerVariables
		// holds.
		TheDreamOfDragonMod.LOGGER.info(entity + "尝试释放言灵" + (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation);
		inc_name = ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation);
		// On the client side, or for any entity that is not a ServerPlayer, nothing happens past
		// the log line.
		if (!entity.m_9236_().f_46443_) {
			if (entity instanceof ServerPlayer player) {
				// 获取玩家所在世界
				ServerLevel level = (ServerLevel) player.m_9236_();
				// 定义搜索范围（以玩家为中心的半径为32的立方体）
				AABB aabb = new AABB(
						player.m_20185_() - 32.0, player.m_20186_() - 32.0, player.m_20189_() - 32.0,
						player.m_20185_() + 32.0, player.m_20186_() + 32.0, player.m_20189_() + 32.0
				);
				// The box is a cube, not a sphere, so players near a corner up to about 55 blocks
				// away (32 × √3 ≈ 55.4) still get the title.
				List<Entity> nearby = level.m_45933_(player, aabb);
				String title = "§l§6言灵·" + inc_name;
				String subtitle = "§7由 §f" + player.m_7755_().getString() + " §7释放";
				// 为附近的其他玩家显示标题
				// 注意：返回的列表不包含自身，所以我们需要单独处理释放者
				for (Entity e : nearby) {
					if (e instanceof ServerPlayer sp) {
						sp.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_(title)));
						sp.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_(subtitle)));
						// The three numbers are fade-in, stay and fade-out in ticks: 0.5 s, 3 s
						// and 1 s at 20 ticks per second.
						sp.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
					}
				}
				// 为释放者自己单独显示（确保一定显示）
				player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_(title)));
				player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_(subtitle)));
				player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
				// Matching is exact string equality, checked in order, and at most one procedure
				// runs. Only the 炽 branch also passes the world and cast coordinates.
				if (inc_name.equals("莱茵")) {
					IncRhineProcedure.execute(entity);
				} else if (inc_name.equals("冥照")) {
					IncShadowVeilProcedure.execute(entity);
				} else if (inc_name.equals("炽")) {
					IncChiProcedure.execute(world, x, y, z, entity);
				} else if (inc_name.equals("镰鼬")) {
					IncKamaitachiProcedure.execute(entity);
				} else if (inc_name.equals("刹那")) {
					IncShanaProcedure.execute(entity);
				} else if (inc_name.equals("无尘之地")) {
					IncMujinProcedure.execute(entity);
				} else if (inc_name.equals("时间零")) {
					IncTimezeroProcedure.execute(entity);
				} else if (inc_name.equals("君焰")) {
					IncKunenProcedure.execute(entity);
				} else if (inc_name.equals("青铜御座")) {
					IncBronzeThroneProcedure.execute(entity);
				} else if (inc_name.equals("王权")) {
					IncPowerofkingProcedure.execute(entity);
				} else if (inc_name.equals("王之侍")) {
					IncOujiProcedure.execute(entity);
				} else if (inc_name.equals("催眠")) {
					IncSaiminProcedure.execute(entity);
				} else if (inc_name.equals("风王之瞳")) {
					IncWindKingProcedure.execute(entity);
				} else{
					// Both guards test the same condition, so the two messages are always sent
					// together, in this order.
					if(entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("这个言灵还没有制作/不存在"), false);
					if(entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("释放失败"), false);
				}
			}
		}
	}
}
