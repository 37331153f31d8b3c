/*
 * Gives each screen a pair of texture paths, one under textures/gui/ and one under
 * textures/gui/vanilla/, and picks between them based on that screen's style setting.
 */
package dallelin.terraqueous.client.gui;

import net.minecraft.resources.ResourceLocation;

import dallelin.core.common.setup.ConfigObject;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Terraqueous;

public enum Textures
{
	CLOUD_CRAFTBENCH("cloud_craftbench.png", Configs.GUI_STYLE.cloud_craftbench),
	CLOUD_CRAFTFURNACE("cloud_craftfurnace.png", Configs.GUI_STYLE.cloud_craftfurnace),
	CLOUD_FURNACE("cloud_furnace.png", Configs.GUI_STYLE.cloud_furnace),
	CLOUD_WORKBENCH("cloud_workbench.png", Configs.GUI_STYLE.cloud_workbench),
	COLORIZER("colorizer.png", Configs.GUI_STYLE.colorizer),
	CRAFTBENCH("craftbench.png", Configs.GUI_STYLE.craftbench),
	CRAFTFURNACE("craftfurnace.png", Configs.GUI_STYLE.craftfurnace),
	ENDERTABLE("endertable.png", Configs.GUI_STYLE.endertable),
	STORMFORGE("stormforge.png", Configs.GUI_STYLE.stormforge);
	
	private final ResourceLocation normal;
	private final ResourceLocation vanilla;
	private final ConfigObject<Configs.Menu_GUI.STYLE> config;
	
	Textures(String file, ConfigObject<Configs.Menu_GUI.STYLE> config)
	{
		this.normal = Terraqueous.RESOURCE.apply("textures/gui/" + file);
		this.vanilla = Terraqueous.RESOURCE.apply("textures/gui/vanilla/" + file);
		this.config = config;
	}
	
	/**
	 * The setting is read on every call, so a screen gets the current choice when it asks; any
	 * value other than VANILLA uses the normal texture.
	 */
	public ResourceLocation get()
	{
		return (this.config.get() == Configs.Menu_GUI.STYLE.VANILLA ? this.vanilla : this.normal);
	}
}
