/*
 * Supplies Forge's client-side mod config screen and reloads settings when that screen reports a
 * change. mainConfigGuiClass names ModConfigGUI, which builds its element tree from categories of
 * ConfigHandler.INSTANCE.config. Some categories are shown directly, while tweaks, its doodad and
 * tree parts, and generator are wrapped in dummy categories. Those wrappers list named
 * sub-categories first, then lift in the loose properties of the matching real category. A
 * ConfigChangedEvent for mod id "terraqueous" makes ConfigHandler sync again, but only once this
 * instance is registered on an event bus.
 */
package dallelin.terraqueous.client.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.DummyConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.terraqueous.common.misc.ConfigHandler;

@SideOnly( Side.CLIENT )
public class ConfigGUIHandler implements IModGuiFactory
{
	/**
	 * A single shared object, so one instance can be registered for the config-changed event.
	 */
	public static ConfigGUIHandler INSTANCE = new ConfigGUIHandler();

	@SubscribeEvent
	public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event)
	{
		// The id test filters out config changes from other mods, which arrive through the same
		// event.
		if (event.getModID().equals("terraqueous")) ConfigHandler.INSTANCE.syncConfig();
	}

	@Override
	public void initialize(Minecraft minecraftInstance) {}

	@Override
	public Class<? extends GuiScreen> mainConfigGuiClass()
	{
		return ModConfigGUI.class;
	}

	@Override
	public Set<RuntimeOptionCategoryElement> runtimeGuiCategories()
	{
		// Null here means the factory offers no runtime option categories.
		return null;
	}

	@Override
	public RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element)
	{
		return null;
	}

	public static class ModConfigGUI extends GuiConfig
	{
		public ModConfigGUI(GuiScreen parent)
		{
			// The two false flags mean no element is forced to require a world or game restart;
			// the title is the abridged path of the config file.
			super(parent,
					getConfigElements(),
					"terraqueous",
					false,
					false,
					GuiConfig.getAbridgedConfigPath(ConfigHandler.INSTANCE.config.toString()) );
		}

		/**
		 * The order added is the order shown: blocks, items, tweaks, permissions, generator,
		 * crafting, integration.
		 */
		private static List<IConfigElement> getConfigElements()
		{
			List<IConfigElement> list = new ArrayList<IConfigElement>();
			list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("blocks")));
			list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("items")));
			list.add(categoryTweaks());
			list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("permissions")));
			list.add(categoryGenerator());
			list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("crafting")));
			list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("integration")));

			return list;
		}
	}

	private static IConfigElement categoryTweaks()
	{
		List<IConfigElement> list = new ArrayList<IConfigElement>();
		list.add(categoryTweaksDoodads());
		list.add(categoryTweaksTrees());
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-plants")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-flowerpots")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-mob-drop")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-stormforge")));
		// addAll rather than add places the tweaks category's own properties beside the
		// sub-categories instead of nesting them one level deeper.
		list.addAll(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks")).getChildElements());

		// The wrapper has no backing category of its own; it only groups the list built above.
		return new DummyConfigElement.DummyCategoryElement("tweaks", "", list);
	}

	private static IConfigElement categoryTweaksDoodads()
	{
		List<IConfigElement> list = new ArrayList<IConfigElement>();
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-doodads-stick")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-doodads-bone")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-doodads-stone")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-doodads-sandstone")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-doodads-redsandstone")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-doodads-endimium")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-doodads-burnium")));

		return new DummyConfigElement.DummyCategoryElement("tweaks-doodads", "", list);
	}

	private static IConfigElement categoryTweaksTrees()
	{
		List<IConfigElement> list = new ArrayList<IConfigElement>();
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-trees-sapling-grow")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-trees-flower-grow")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-trees-fruit-grow")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-trees-fruit-fall")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-trees-sapling-drop")));
		// For example, the tree screen shows the five tree sub-categories first, then each loose
		// property of "tweaks-trees" directly below them.
		list.addAll(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("tweaks-trees")).getChildElements());

		return new DummyConfigElement.DummyCategoryElement("tweaks-trees", "", list);
	}

	private static IConfigElement categoryGenerator()
	{
		List<IConfigElement> list = new ArrayList<IConfigElement>();
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("generator-chests")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("generator-doodads")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("generator-trees")));
		list.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("generator-village")));
		// As with tweaks, the generator category's own properties follow its four sub-categories
		// at the same level.
		list.addAll(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("generator")).getChildElements());

		return new DummyConfigElement.DummyCategoryElement("generator", "", list);
	}
}
