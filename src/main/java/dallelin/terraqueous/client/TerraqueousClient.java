/*
 * Wires up the client side in a fixed order during onInitializeClient: the registry helper runs
 * and is dropped, the model loading plugin is registered, then block entity and entity renderers,
 * the armor renderer, screen factories and event callbacks. Model layers for every boat variant
 * are registered before the boat renderers that use them. Once the client has started, clientStart
 * adds a ResourceReloadHandler to the resource manager. The static colorize and addItemPredicate
 * helpers forward to REGISTRY, so they only work while that field is still set.
 */
package dallelin.terraqueous.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_310;
import net.minecraft.class_3304;
import net.minecraft.class_3929;
import net.minecraft.class_554;
import net.minecraft.class_5607;
import net.minecraft.class_5616;
import net.minecraft.class_7752;
import net.minecraft.class_7753;
import net.minecraft.class_7754;
import net.minecraft.class_7761;
import net.minecraft.class_837;

import dallelin.core.client.ItemModelPredicateProvider;
import dallelin.core.client.RegistryHelperClient;
import dallelin.core.common.IColored;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.client.gui.GuiCloudFurnace;
import dallelin.terraqueous.client.gui.GuiCloudWorkbench;
import dallelin.terraqueous.client.gui.GuiCraftBench;
import dallelin.terraqueous.client.gui.GuiCraftFurnace;
import dallelin.terraqueous.client.gui.GuiEnderTable;
import dallelin.terraqueous.client.gui.GuiStormForge;
import dallelin.terraqueous.client.misc.ResourceReloadHandler;
import dallelin.terraqueous.client.model.ModelProvider;
import dallelin.terraqueous.client.render.RenderBoat;
import dallelin.terraqueous.client.render.RenderChests;
import dallelin.terraqueous.client.render.RenderCoconut;
import dallelin.terraqueous.client.render.RenderEnderTable;
import dallelin.terraqueous.client.render.RenderEquipment;
import dallelin.terraqueous.client.render.RenderFlowerPot;
import dallelin.terraqueous.client.render.RenderStormForge;
import dallelin.terraqueous.common.entity.EnumBoatVariant;
import dallelin.terraqueous.common.item.ItemColorizer;

@Environment(EnvType.CLIENT)
public class TerraqueousClient implements ClientModInitializer
{
	// registry helper
	static RegistryHelperClient REGISTRY = new RegistryHelperClient("terraqueous");

	@Override
	public void onInitializeClient()
	{
		// client registration
		REGISTRY.doRegistration();
		// After this line colorize and addItemPredicate throw NullPointerException, so any call to
		// them has to come before this method runs.
		REGISTRY = null; // no longer needed

		// model loader
		(new ModelProvider()).register();

		// block entity renderers
		class_5616.method_32144(Roster.Tiles.CHEST, RenderChests::new);
		class_5616.method_32144(Roster.Tiles.TRAPPED_CHEST, RenderChests::new);
		class_5616.method_32144(Roster.Tiles.ENDER_TABLE, (Context) -> new RenderEnderTable());
		// The two sign tile types use class_837 and class_7761 directly, each built from the
		// context it receives, while the mod's own renderers above ignore that context.
		class_5616.method_32144(Roster.Tiles.SIGN_NORMAL, (Context) -> new class_837(Context));
		class_5616.method_32144(Roster.Tiles.SIGN_HANGING, (Context) -> new class_7761(Context));
		class_5616.method_32144(Roster.Tiles.FLOWERPOT, (Context) -> new RenderFlowerPot());
		class_5616.method_32144(Roster.Tiles.STORMFORGE_ALTER, (Context) -> new RenderStormForge());

		// entity renderers
		registerLayerDefinitions();
		// The boolean is the same chest flag passed to createBoatModelName in
		// registerLayerDefinitions: false for plain boats, true for chest boats.
		EntityRendererRegistry.register(Roster.Entities.BOAT, (Context) -> new RenderBoat(Context, false));
		EntityRendererRegistry.register(Roster.Entities.CHEST_BOAT, (Context) -> new RenderBoat(Context, true));
		EntityRendererRegistry.register(Roster.Entities.COCONUT, (Context) -> new RenderCoconut(Context));

		// armor renderer
		ArmorRenderer.register(new RenderEquipment(), new class_1935[]{Roster.Items.BURNIUM_BELT, Roster.Items.CLOUD_TALISMAN, Roster.Items.ENDER_MONOCLE, Roster.Items.TOON_TROTTERS});

		// screen handlers
		class_3929.method_17542(Roster.Containers.CLOUDFURNACE, GuiCloudFurnace::new);
		class_3929.method_17542(Roster.Containers.CLOUDWORKBENCH, GuiCloudWorkbench::new);
		class_3929.method_17542(Roster.Containers.CRAFTBENCH, GuiCraftBench::new);
		class_3929.method_17542(Roster.Containers.CRAFTFURNACE, GuiCraftFurnace::new);
		class_3929.method_17542(Roster.Containers.ENDERTABLE, GuiEnderTable::new);
		class_3929.method_17542(Roster.Containers.STORMFORGE, GuiStormForge::new);

		// event callbacks
		ClientLifecycleEvents.CLIENT_STARTED.register(this::clientStart);
		// Runs ItemColorizer.onItemUseFirst on every block use through Fabric's UseBlockCallback
		// event.
		UseBlockCallback.EVENT.register(ItemColorizer::onItemUseFirst);
	}

	/**
	 * Registers two model layers per boat variant, a plain one and a chest one, each named by
	 * createBoatModelName. The four layer definitions are built once, and every supplier returns
	 * the same shared object. For example, a raft variant gets layerRaft under its false name and
	 * layerChestRaft under its true name, while any other variant gets layerBoat and
	 * layerChestBoat.
	 */
	private static void registerLayerDefinitions()
	{
		class_5607 layerBoat = class_554.method_31985();
		class_5607 layerChestBoat = class_7752.method_45708();
		class_5607 layerRaft = class_7754.method_45714();
		class_5607 layerChestRaft = class_7753.method_45709();

		for (EnumBoatVariant type : EnumBoatVariant.values())
		{
			if (type.isRaft())
			{
				EntityModelLayerRegistry.registerModelLayer(RenderBoat.createBoatModelName(type, false), () -> layerRaft);
				EntityModelLayerRegistry.registerModelLayer(RenderBoat.createBoatModelName(type, true), () -> layerChestRaft);
			}
			else
			{
				EntityModelLayerRegistry.registerModelLayer(RenderBoat.createBoatModelName(type, false), () -> layerBoat);
				EntityModelLayerRegistry.registerModelLayer(RenderBoat.createBoatModelName(type, true), () -> layerChestBoat);
			}
		}
	}

	private void clientStart(class_310 client)
	{
		// The client argument is ignored and the instance is fetched again; the cast is unchecked,
		// so this throws ClassCastException if the resource manager is not a class_3304.
		class_310 mc = class_310.method_1551();
		((class_3304) mc.method_1478()).method_14477(new ResourceReloadHandler());
	}

	/**
	 * Only works before onInitializeClient, because that method sets REGISTRY to null.
	 */
	public static <T extends IColored> void colorize(T object)
	{
		REGISTRY.colorize(object);
	}

	/**
	 * Same constraint as colorize: REGISTRY must not have been cleared yet.
	 */
	public static void addItemPredicate(class_1792 item, String id, ItemModelPredicateProvider provider)
	{
		REGISTRY.add(item, id, provider);
	}
}
