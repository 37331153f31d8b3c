/*
 * Runs after the server handles each player-command packet. For an OPEN_INVENTORY action, when
 * f_9743_'s m_20202_ entity is an EntityChestBoat, it calls that boat's openGUI for the player,
 * answering the packet sent by MixinBoatInventoryClient.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraqueous.common.entity.EntityChestBoat;

@Mixin(ServerGamePacketListenerImpl.class)
public class MixinBoatInventoryServer
{
	@Shadow
	public ServerPlayer f_9743_;

	/**
	 * Injecting at RETURN without cancelling leaves the method's own handling of every packet in
	 * place, with this step added after it.
	 */
	@Inject(
	method = "handlePlayerCommand",
	at = @At("RETURN"))
	protected void terraqueous_processEntityAction_openRiddenBoatInventory(final ServerboundPlayerCommandPacket packet, final CallbackInfo ci)
	{
		// The instanceof test guards the cast below; any other action or entity type leaves
		// nothing further done.
		if (packet.m_134320_() == ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY && this.f_9743_.m_20202_() instanceof EntityChestBoat)
		{
			((EntityChestBoat) (this.f_9743_.m_20202_())).openGUI(this.f_9743_);
		}
	}
}
