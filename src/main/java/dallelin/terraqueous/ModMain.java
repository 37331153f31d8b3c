/*
 * Mod entry point. The constructor wires registration, configuration, world generation, common
 * setup, networking and mod-integration listeners onto the mod event bus. It registers EventRelay
 * on the game-wide NeoForge bus. EventRelay forwards each runtime event to a hook inherited from
 * EventHandler and writes the hook's answer back into the event. Sentinel answers (PASS, negative
 * numbers, an unchanged speed) leave the event as it was. The constructor also replaces
 * Terraqueous' no-op capability invalidator with a real one.
 */
package dallelin.terraqueous;

import java.util.Objects;

import net.minecraft.world.InteractionResult;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

import dallelin.terraqueous.common.EventHandler;
import dallelin.terraqueous.common.command.StormForgeCommand;
import dallelin.terraqueous.common.worldgen.StructureHandler;
import dallelin.terraqueous.common.worldgen.WorldGenRegistry;
import dallelin.terraqueous.modintegration.ModIntegration;
import dallelin.terraqueous.network.NetworkHandler;

@Mod(Terraqueous.MOD_ID)
public final class ModMain {
    /**
     * EVENT_BUS is the mod bus supplied by the loader. It is separate from NeoForge.EVENT_BUS,
     * which carries gameplay events.
     */
    public ModMain(ModContainer mod, IEventBus EVENT_BUS) {
        new Registration(EVENT_BUS);

        new ConfigLoader(mod, EVENT_BUS);

        WorldGenRegistry.register(EVENT_BUS);

        EVENT_BUS.addListener(this::commonSetup);

        EVENT_BUS.addListener(NetworkHandler::initialise);

        EVENT_BUS.addListener(ModIntegration.INSTANCE::registerCapabilities);

        // Integration startup waits for the inter-mod enqueue phase; the event object itself is
        // ignored.
        EVENT_BUS.addListener(InterModEnqueueEvent.class, e -> ModIntegration.INSTANCE.init());

        NeoForge.EVENT_BUS.register(new EventRelay());

        // Until this assignment runs, calls through the field do nothing. Any exception is
        // swallowed, including the NullPointerException thrown when the block entity has no level,
        // so callers never see a failure.
        Terraqueous.CAPABILITY_DEVALID_INATOR = host ->
        {
            try {
                Objects.requireNonNull(host.getLevel()).invalidateCapabilities(host.getBlockPos());
            } catch (Exception e) {
                //Do Nothing.
            }
        };
    }

    // Called on both sides
    private void commonSetup(final FMLCommonSetupEvent EVENT)
    {
        // enqueueWork defers each task to the main thread, outside the parallel setup phase.
        EVENT.enqueueWork(Setup::setFireInfo);
        EVENT.enqueueWork(Setup::setCompostInfo);
    }

    private static class EventRelay extends EventHandler {
        @SubscribeEvent
        public void serverStarting(final ServerStartingEvent EVENT) {
            StructureHandler.init(EVENT.getServer());

            StormForgeCommand.register(EVENT.getServer().getCommands().getDispatcher());
        }

        @SubscribeEvent
        public void serverStoppedEvent(final ServerStoppedEvent EVENT) {
            // After a stop, tag processing stays off until other code sets the flag again.
            Configs.CAN_PROCESS_TAGS = false;
        }

        @SubscribeEvent
        public void registerBrewingRecipesEvent(RegisterBrewingRecipesEvent EVENT) {
            registerBrewingRecipes(EVENT.getBuilder());
        }

        @SubscribeEvent
        public void tagsUpdatedEvent(TagsUpdatedEvent EVENT) {
            onTagsUpdated();
            // The tag hook runs first, and then recipes are reloaded on every tag update.
            Setup.loadRecipes();
        }

        @SubscribeEvent
        public void villagerTradesEvent(VillagerTradesEvent EVENT) {
            onVillagerTrades(EVENT.getType(), EVENT.getTrades());
        }

        @SubscribeEvent
        public void wandererTradesEvent(WandererTradesEvent EVENT) {
            onWandererTrades(EVENT.getGenericTrades(), EVENT.getRareTrades());
        }

        @SubscribeEvent
        public void farmLandTrampleEvent(BlockEvent.FarmlandTrampleEvent EVENT) {
            // A true answer from the hook cancels the trampling.
            if (onFarmLandTrample(EVENT.getEntity())) EVENT.setCanceled(true);
        }

        @SubscribeEvent
        public void entityJoinLevelEvent(final EntityJoinLevelEvent EVENT) {
            onEntitySpawn(EVENT.getEntity());
        }

        @SubscribeEvent
        public void furnaceFuelBurnTimeEvent(FurnaceFuelBurnTimeEvent EVENT) {
            int burnTime = onFurnaceFuelBurnTime(EVENT.getItemStack().getItem());
            // Any negative answer means no change. Zero is a real answer and is applied.
            if (burnTime > -1) EVENT.setBurnTime(burnTime);
        }

        @SubscribeEvent
        public void blockBreakEvent(final BlockEvent.BreakEvent EVENT) {
            // The breaking player provides both the entity and the level passed to the hook.
            onBlockBreak(EVENT.getPlayer(), EVENT.getPlayer().level(), EVENT.getPos());
        }

        @SubscribeEvent
        public void livingDamageEvent(LivingDamageEvent.Pre EVENT) {
            float newValue = onLivingDamage(EVENT.getEntity(), EVENT.getSource(), EVENT.getNewDamage());
            // A negative answer leaves the damage as it is. For example, 0 is applied and sets the
            // damage to zero.
            if (newValue >= 0) EVENT.setNewDamage(newValue);
        }

        @SubscribeEvent
        public void livingEquipmentChangeEvent(LivingEquipmentChangeEvent EVENT) {
            // The slot is passed by its name string rather than the enum.
            onLivingEquipmentChange(EVENT.getEntity(), EVENT.getSlot().getName(), EVENT.getFrom(), EVENT.getTo());
        }

        /**
         * RIGHT Click on Air
         */
        @SubscribeEvent
        public void playerRightClickAir(PlayerInteractEvent.RightClickItem EVENT) {
            onPlayerRightClickAir(EVENT.getEntity(), EVENT.getItemStack(), EVENT.getHand(), EVENT.getFace());
        }

        /**
         * RIGHT Click on Block
         */
        @SubscribeEvent
        public void playerRightClickBlock(PlayerInteractEvent.RightClickBlock EVENT) {
            InteractionResult result = onPlayerRightClickBlock(EVENT.getEntity(), EVENT.getItemStack(), EVENT.getLevel(), EVENT.getPos());
            // PASS lets normal handling continue. Any other result cancels the event and becomes
            // its cancellation result.
            if (result != InteractionResult.PASS) {
                EVENT.setCanceled(true);
                EVENT.setCancellationResult(result);
            }
        }

        @SubscribeEvent
        public void playerRightClickEntity(PlayerInteractEvent.EntityInteract EVENT) {
            InteractionResult result = onPlayerRightClickEntity(EVENT.getEntity(), EVENT.getItemStack(), EVENT.getLevel(), EVENT.getTarget());
            // As for blocks, any result other than PASS claims the click.
            if (result != InteractionResult.PASS) {
                EVENT.setCanceled(true);
                EVENT.setCancellationResult(result);
            }
        }

        /**
         * HIGHEST priority lets the hook edit the drop list before listeners of lower priority.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void livingDropsEvent(LivingDropsEvent EVENT) {
            onLivingDrops(EVENT.getEntity(), EVENT.getDrops(), EVENT.getSource(), EVENT.isRecentlyHit());
        }

        @SubscribeEvent
        public void lootTableLoadEvent(LootTableLoadEvent EVENT) {
            // setTable is passed as a callback so the hook can swap in a different table.
            onLootTableLoad(EVENT.getName(), EVENT.getTable(), EVENT::setTable);
        }

        @SubscribeEvent
        public void playerBreakSpeedEvent(PlayerEvent.BreakSpeed EVENT) {
            // A nonzero new speed from earlier listeners is the base; only 0 falls back to the
            // original. Example: new speed 0 with original 4 gives a base of 4.
            float original = EVENT.getNewSpeed() != 0F ? EVENT.getNewSpeed() : EVENT.getOriginalSpeed();

            // An absent position reaches the hook as null.
            float newValue = onPlayerBreakSpeed(EVENT.getEntity(), EVENT.getState(), EVENT.getPosition().orElse(null), original);

            // The speed is written only when the exact float value differs from the base.
            if (newValue != original) EVENT.setNewSpeed(newValue);
        }

        @SubscribeEvent
        public void throwableImpactEvent(ProjectileImpactEvent EVENT) {
            onThrowableImpact(EVENT.getProjectile(), EVENT.getRayTraceResult());
        }
    }
}
