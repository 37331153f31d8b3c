/*
 * Client-only mod-bus subscriber that wires the mod's blocks, items and entities into rendering.
 * Other code fills COLORIZE and OVERRIDES. The color handler events read COLORIZE when they fire,
 * while OVERRIDES is only read when setupLater is called, so entries must be added before that.
 * Geometry loaders, boat layer definitions and block entity and entity renderers are registered
 * from fixed lists.
 */
package dallelin.terraqueous.client.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ChestRaftModel;
import net.minecraft.client.model.RaftModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Triple;

import dallelin.core.client.ColorHandler;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.client.model.ModelMultiLayer;
import dallelin.terraqueous.client.model.ModelPergola;
import dallelin.terraqueous.common.entity.EnumBoatVariant;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "terraqueous")
public class RenderRegistry
{
    /**
     * Holds Blocks and Items together; any other object is skipped by both color events, and a
     * Block is registered both for its block color and for its item form.
     */
    public static List<Object> COLORIZE = new ArrayList<>();
    /**
     * Each triple is an item, the id string of a property and the function that computes it.
     */
    public static List<Triple<Item, String, ItemPropertyFunction>> OVERRIDES = new ArrayList<>();

    @SubscribeEvent
    public static void modelRegistryEvent(ModelEvent.RegisterGeometryLoaders event)
    {
        event.register("multi-layer", ModelMultiLayer.INSTANCE);
        event.register("pergola", ModelPergola.INSTANCE);
    }

    @SubscribeEvent
    public static void blockColorHandlerEvent(RegisterColorHandlersEvent.Block event)
    {
        for (Object object : COLORIZE)
            if (object instanceof Block)
                event.register(ColorHandler.BlockColor.INSTANCE, (Block) object);
    }

    @SubscribeEvent
    public static void itemColorHandlerEvent(RegisterColorHandlersEvent.Item event)
    {
        // Blocks are turned into their item with Item.m_41439_, so block items share the same item
        // color handler as plain items.
        for (Object object : COLORIZE)
            if (object instanceof Block)
                event.register(ColorHandler.ItemColor.INSTANCE, Item.m_41439_((Block) object));
            else if (object instanceof Item)
                event.register(ColorHandler.ItemColor.INSTANCE, (Item) object);
    }

    @SubscribeEvent
    public static void registerLayerDefinition(EntityRenderersEvent.RegisterLayerDefinitions event)
    {
        // Each of the four layer definitions is built once and handed out by suppliers that return
        // that same instance, so every variant shares it.
        LayerDefinition layerBoat = BoatModel.m_246613_();
        LayerDefinition layerChestBoat = ChestBoatModel.m_247175_();
        LayerDefinition layerRaft = RaftModel.m_247376_();
        LayerDefinition layerChestRaft = ChestRaftModel.m_246875_();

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

    public static void setupNow()
    {}

    public static void setupLater()
    {
        // Each stored triple is registered once, with its string turned into a ResourceLocation
        // here, so it must be a valid id; the list is then cleared, so a later call registers only
        // triples added since.
        for (Triple<Item, String, ItemPropertyFunction> data : OVERRIDES)
            ItemProperties.register(data.getLeft(), new ResourceLocation(data.getMiddle()), data.getRight());

        OVERRIDES.clear();
    }
}
