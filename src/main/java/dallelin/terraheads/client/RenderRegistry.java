/*
 * Client-only mod-bus subscriber that binds the mob head block entity type to its renderer when
 * renderers are registered; the factory ignores the context and makes a new RenderMobHead each
 * time it is called.
 */
package dallelin.terraheads.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dallelin.terraheads.Roster;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "terraheads")
public class RenderRegistry
{
    /*
     * TILE ENTITY
     */

    @SubscribeEvent
    public static void entityRenderersEvent(EntityRenderersEvent.RegisterRenderers event)
    {
        event.registerBlockEntityRenderer(Roster.Tiles.MOBHEAD.get(), context -> new RenderMobHead());
    }
}
