/*
 * Client screen for BoardOfPlayerMenu. It takes the player from the menu and asks the procedures
 * for what to show on every draw call, so it keeps no values of its own. Sync messages that update
 * the client's copy therefore show up without reopening the screen.
 */
package com.valtefen.tdod.client.gui;

import com.valtefen.tdod.procedures.IncantationShowProcedure;
import com.valtefen.tdod.procedures.LineageShowProcedure;
import com.valtefen.tdod.procedures.PlayerShowProcedure;
import com.valtefen.tdod.procedures.SipiritShowProcedure;
import com.valtefen.tdod.world.inventory.BoardOfPlayerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/**
 * Shows the player, then spirit "current/max", lineage and incantation from the client's copy of
 * the player variables.
 */
public class BoardOfPlayerScreen extends AbstractContainerScreen<BoardOfPlayerMenu> {
	private final Player entity;

	public BoardOfPlayerScreen(BoardOfPlayerMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// The player comes from the menu, which takes it from the owner of the inventory on this
		// side.
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// PlayerShowProcedure chooses the entity to draw. A result that is not a LivingEntity,
		// including null, draws nothing.
		if (PlayerShowProcedure.execute(entity) instanceof LivingEntity livingEntity) {
			// The offsets 40 and 70 are added to f_97735_ and f_97736_, so the model moves with
			// those fields.
			InventoryScreen.m_280432_(guiGraphics, this.f_97735_ + 40, this.f_97736_ + 70, 30, 0f, 0, livingEntity);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		guiGraphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0xFFC6C6C6);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// All three labels share x 80 and step down by 20, at y 20, 40 and 60, in one colour
		// without shadow. Each draw re-reads the procedures.
		guiGraphics.m_280056_(this.f_96547_, SipiritShowProcedure.execute(entity), 80, 20, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, LineageShowProcedure.execute(entity), 80, 40, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, IncantationShowProcedure.execute(entity), 80, 60, -12829636, false);
	}
}
