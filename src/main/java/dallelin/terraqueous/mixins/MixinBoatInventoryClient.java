/*
 * Sends a request to the server when the inventory key is pressed while the player's m_20202_
 * entity is an EntityChestBoat, and skips the client's normal key handling in that case.
 * MixinBoatInventoryServer receives the OPEN_INVENTORY packet and opens the boat's GUI.
 */
package dallelin.terraqueous.mixins;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraqueous.common.entity.EntityChestBoat;

@Mixin(Minecraft.class)
public abstract class MixinBoatInventoryClient
{
	@Shadow
	@Final
	public Options f_91066_;
	@Shadow
	@Nullable
	public LocalPlayer f_91074_;

	/**
	 * Injecting at HEAD with cancellable set lets this run before any other key processing in
	 * handleKeybinds. f_91074_ is marked nullable, so it is checked first.
	 */
	@Inject(method = "handleKeybinds", at = @At("HEAD"), cancellable = true)
	private void terraqueous_processKeyBinds_openRiddenBoatInventory(final CallbackInfo ci)
	{
		// Inventory key while riding a chest boat asks the server to open the boat's inventory
		if (this.f_91074_ != null && this.f_91074_.m_20202_() instanceof EntityChestBoat && this.f_91066_.f_92092_.m_90857_())
		{
			this.f_91074_.f_108617_.m_104955_(new ServerboundPlayerCommandPacket(this.f_91074_, ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY));
			// Cancelling returns from handleKeybinds at once, so the rest of its key processing
			// does not run for this call.
			ci.cancel();
		}
	}
}
