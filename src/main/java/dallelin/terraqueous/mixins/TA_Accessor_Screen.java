/*
 * Exposes a Screen's private renderables list to code that casts the screen to this interface.
 */
package dallelin.terraqueous.mixins;

import java.util.List;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Screen.class)
public interface TA_Accessor_Screen
{
	@Accessor("renderables")
	List<Renderable> getRenderables();
}
