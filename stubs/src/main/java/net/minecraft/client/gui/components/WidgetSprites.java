/*
 * Stand-in for the Minecraft client record WidgetSprites: the sprite names of a widget when enabled,
 * disabled, focused and both. It keeps the names.
 */
package net.minecraft.client.gui.components;

import net.minecraft.resources.ResourceLocation;

public record WidgetSprites(ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused, ResourceLocation disabledFocused)
{
	public WidgetSprites(ResourceLocation enabled, ResourceLocation enabledFocused)
	{
		this(enabled, enabled, enabledFocused, enabledFocused);
	}

	public ResourceLocation get(boolean enabled, boolean focused)
	{
		return enabled ? (focused ? this.enabledFocused : this.enabled) : (focused ? this.disabledFocused : this.disabled);
	}
}
