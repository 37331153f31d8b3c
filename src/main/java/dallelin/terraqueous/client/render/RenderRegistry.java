/*
 * Client-only mod-bus subscriber that wires the mod's blocks, items, entities and menus into
 * rendering. Other code fills COLORIZE and OVERRIDES. The color handler events read COLORIZE when
 * they fire, while OVERRIDES is only read when setupLater is called, so entries must be added
 * before that. Geometry loaders, boat layer definitions, block entity and entity renderers and menu
 * screens are registered from fixed lists.
 */
package dallelin.terraqueous.client.render;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ChestRaftModel;
import net.minecraft.client.model.RaftModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;
import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;
import net.neoforged.neoforge.client.model.geometry.IUnbakedGeometry;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.commons.lang3.tuple.Triple;

import dallelin.core.common.IColored;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.client.ClientSideHandler;
import dallelin.terraqueous.client.gui.GuiCloudFurnace;
import dallelin.terraqueous.client.gui.GuiCloudWorkbench;
import dallelin.terraqueous.client.gui.GuiCraftBench;
import dallelin.terraqueous.client.gui.GuiCraftFurnace;
import dallelin.terraqueous.client.gui.GuiEnderTable;
import dallelin.terraqueous.client.gui.GuiStormForge;
import dallelin.terraqueous.client.misc.ClientEventHandler;
import dallelin.terraqueous.client.model.CacheBuilder;
import dallelin.terraqueous.client.model.ModelMultiLayer;
import dallelin.terraqueous.client.model.ModelPergola;
import dallelin.terraqueous.client.model.ModelPlanter;
import dallelin.terraqueous.client.resources.FoliageColorReloadListener;
import dallelin.terraqueous.common.entity.EnumBoatVariant;

@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD, modid = "terraqueous")
public class RenderRegistry
{
    /**
     * Holds Blocks and Items together; any other object, or one that is not IColored, is skipped
     * by both color events, and a Block is registered both for its block color and for its item
     * form.
     */
    public static List<Object> COLORIZE = new ArrayList<>();
    /**
     * Each triple is an item, the id string of a property and the function that computes it.
     */
    public static List<Triple<Item, String, ClampedItemPropertyFunction>> OVERRIDES = new ArrayList<>();

    /**
     * A model file with "loader": "terraqueous:pergola" or "terraqueous:planter" bakes to the
     * matching composite model, which builds its parts through CacheBuilder; one with
     * "terraqueous:multi-layer" bakes its layers for each render type and graphics setting.
     */
    @SubscribeEvent
    public static void modelRegistryEvent(ModelEvent.RegisterGeometryLoaders event)
    {
        event.register(Terraqueous.RESOURCE.apply("pergola"), new CompositeLoader(ModelPergola.INSTANCE));
        event.register(Terraqueous.RESOURCE.apply("planter"), new CompositeLoader(ModelPlanter.INSTANCE));
        event.register(Terraqueous.RESOURCE.apply("multi-layer"), ModelMultiLayer.INSTANCE);
    }

    /**
     * The composite models bake their parts on demand, so the part cache gets this reload's model
     * bakery and textures once baking is done.
     */
    @SubscribeEvent
    public static void modelBakingEvent(ModelEvent.ModifyBakingResult event)
    {
        CacheBuilder.INSTANCE.preBakeSetup(event.getModelBakery(), event.getTextureGetter());
    }

    @SubscribeEvent
    public static void blockColorHandlerEvent(RegisterColorHandlersEvent.Block event)
    {
        for (Object object : COLORIZE)
            if (object instanceof Block block && object instanceof IColored colored)
                event.register((state, world, pos, tintIndex) -> colored.getColorFor(new IColored.Data(state, world, pos), tintIndex), block);
    }

    @SubscribeEvent
    public static void itemColorHandlerEvent(RegisterColorHandlersEvent.Item event)
    {
        // Blocks are turned into their item with Item.byBlock, so block items share the same
        // colors as the block asks for with an item stack.
        for (Object object : COLORIZE)
            if (object instanceof Block block && object instanceof IColored colored)
                event.register((stack, tintIndex) -> colored.getColorFor(new IColored.Data(stack), tintIndex), Item.byBlock(block));
            else if (object instanceof Item item && object instanceof IColored colored)
                event.register((stack, tintIndex) -> colored.getColorFor(new IColored.Data(stack), tintIndex), item);
    }

    @SubscribeEvent
    public static void registerLayerDefinition(EntityRenderersEvent.RegisterLayerDefinitions event)
    {
        // Each of the four layer definitions is built once and handed out by suppliers that return
        // that same instance, so every variant shares it.
        LayerDefinition layerBoat = BoatModel.createBodyModel();
        LayerDefinition layerChestBoat = ChestBoatModel.createBodyModel();
        LayerDefinition layerRaft = RaftModel.createBodyModel();
        LayerDefinition layerChestRaft = ChestRaftModel.createBodyModel();

        // Every variant gets two layer names, the false one for the plain boat and the true one
        // for the chest version; raft variants use the raft layers and the rest use the boat
        // layers.
        for (EnumBoatVariant variant : EnumBoatVariant.values())
            if (variant.isRaft())
            {
                event.registerLayerDefinition(RenderBoat.createBoatModelName(variant, false), () -> layerRaft);
                event.registerLayerDefinition(RenderBoat.createBoatModelName(variant, true), () -> layerChestRaft);
            }
            else
            {
                event.registerLayerDefinition(RenderBoat.createBoatModelName(variant, false), () -> layerBoat);
                event.registerLayerDefinition(RenderBoat.createBoatModelName(variant, true), () -> layerChestBoat);
            }
    }

    /*
     * TILE ENTITY
     */

    @SubscribeEvent
    public static void entityRenderersEvent(EntityRenderersEvent.RegisterRenderers event)
    {
        // Both chest types share RenderChests, built from the context, while the ender table,
        // flower pot and storm forge renderers ignore the context.
        event.registerBlockEntityRenderer(Roster.Tiles.CHEST.get(), RenderChests::new);
        event.registerBlockEntityRenderer(Roster.Tiles.TRAPPED_CHEST.get(), RenderChests::new);

        event.registerBlockEntityRenderer(Roster.Tiles.ENDER_TABLE.get(), context -> new RenderEnderTable());

        event.registerBlockEntityRenderer(Roster.Tiles.SIGN_NORMAL.get(), SignRenderer::new);
        event.registerBlockEntityRenderer(Roster.Tiles.SIGN_HANGING.get(), HangingSignRenderer::new);

        event.registerBlockEntityRenderer(Roster.Tiles.FLOWERPOT.get(), context -> new RenderFlowerPot());

        event.registerBlockEntityRenderer(Roster.Tiles.STORMFORGE_ALTER.get(), context -> new RenderStormForge());

        // The flag passed to RenderBoat matches the entity: false for the plain boat and true for
        // the chest boat.
        event.registerEntityRenderer(Roster.Entities.BOAT.get(), context -> new RenderBoat(context, false));
        event.registerEntityRenderer(Roster.Entities.CHEST_BOAT.get(), context -> new RenderBoat(context, true));
        event.registerEntityRenderer(Roster.Entities.COCONUT.get(), RenderCoconut.INSTANCE);
    }

    /*
     * SCREENS
     */

    @SubscribeEvent
    public static void clientSetupEvent(FMLClientSetupEvent event)
    {
        Terraqueous.SIDE_HANDLER = new ClientSideHandler();
        NeoForge.EVENT_BUS.register(new ClientEventHandler());
    }

    @SubscribeEvent
    public static void menuScreensEvent(RegisterMenuScreensEvent event)
    {
        event.register(Roster.Containers.CLOUDFURNACE.get(), GuiCloudFurnace::new);
        event.register(Roster.Containers.CLOUDWORKBENCH.get(), GuiCloudWorkbench::new);
        event.register(Roster.Containers.CRAFTBENCH.get(), GuiCraftBench::new);
        event.register(Roster.Containers.CRAFTFURNACE.get(), GuiCraftFurnace::new);
        event.register(Roster.Containers.ENDERTABLE.get(), GuiEnderTable::new);
        event.register(Roster.Containers.STORMFORGE.get(), GuiStormForge::new);
    }

    /*
     * RESOURCES
     */

    @SubscribeEvent
    public static void reloadListenersEvent(RegisterClientReloadListenersEvent event)
    {
        event.registerReloadListener(new FoliageColorReloadListener());
    }

    public static void setupNow()
    {}

    public static void setupLater()
    {
        // Each stored triple is registered once, with its string turned into a ResourceLocation
        // here, so it must be a valid id; the list is then cleared, so a later call registers only
        // triples added since.
        for (Triple<Item, String, ClampedItemPropertyFunction> data : OVERRIDES)
            ItemProperties.register(data.getLeft(), ResourceLocation.parse(data.getMiddle()), data.getRight());

        OVERRIDES.clear();
    }

    /**
     * Reads a model file of one of the composite models: the file has nothing more to read, and it
     * bakes to the shared composite model.
     */
    private record CompositeLoader(BakedModel model) implements IGeometryLoader<CompositeLoader>, IUnbakedGeometry<CompositeLoader>
    {
        @Override
        public CompositeLoader read(JsonObject jsonObject, JsonDeserializationContext deserializationContext)
        {
            return this;
        }

        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides)
        {
            return this.model;
        }
    }
}
