/*
 * Creates the mod's own creative tab and adds chosen item stacks to three vanilla tabs. init must
 * receive the mod event bus. It attaches the deferred register, declares a "default" tab through
 * CreativeTabHelper, and subscribes addItemsToTabs to the tab-contents event.
 */
package dallelin.terraqueous;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import dallelin.core.common.setup.CreativeTabHelper;
import dallelin.terraqueous.common.component.MultiToolMode;
import dallelin.terraqueous.common.item.ItemColorizer;
import dallelin.terraqueous.common.item.ItemMultiTool;
import dallelin.terraqueous.common.item.ItemScythe;

final class CreativeTabs extends CreativeTabHelper {
    /**
     * Entries declared here are built only when the creative-tab registry event fires on the bus
     * given to init.
     */
    private static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, Terraqueous.MOD_ID);

    static void init(final IEventBus EVENT_BUS) {
        REGISTRY.register(EVENT_BUS);

        // getIcon receives a scroll item and a flower block as icon candidates. addItemsFrom is
        // handed the Roster.Items class, so the tab's contents are whatever that helper collects
        // from it.
        REGISTRY.register("default", (() -> create(Terraqueous.MOD_ID, () -> getIcon(Roster.Items.STORM_SCROLL, Roster.Blocks.FLOWER_TRICKSTER_BLOOM), (parameters, tabData) -> addItemsFrom(tabData, parameters, Roster.Items.class))));

        EVENT_BUS.addListener(CreativeTabs::addItemsToTabs);
    }

    /**
     * Called once for each tab being built. The key is compared by reference against the vanilla
     * tab keys. The three checks are independent, and any unmatched tab gets nothing from this
     * method.
     */
    private static void addItemsToTabs(BuildCreativeModeTabContentsEvent EVENT) {
        ResourceKey<CreativeModeTab> TAB = EVENT.getTabKey();

        if (TAB == CreativeModeTabs.COMBAT) {
            // The weapon-mode multi-tool goes to combat. The four digging modes go to tools below.
            EVENT.accept(ItemMultiTool.newTool(MultiToolMode.Enum.WEAPON));
        }

        if (TAB == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            EVENT.accept(ItemColorizer.newColorizer(512));
            EVENT.accept(ItemMultiTool.newTool(MultiToolMode.Enum.PICKAXE));
            EVENT.accept(ItemMultiTool.newTool(MultiToolMode.Enum.AXE));
            EVENT.accept(ItemMultiTool.newTool(MultiToolMode.Enum.SHOVEL));
            EVENT.accept(ItemMultiTool.newTool(MultiToolMode.Enum.HOE));
            // Two scythe stacks are added, one for each boolean flag value.
            EVENT.accept(ItemScythe.newScythe(true));
            EVENT.accept(ItemScythe.newScythe(false));
            // The hammer is wrapped in an explicit ItemStack, while the food entries pass the
            // ItemLike directly. The event accepts both forms.
            EVENT.accept(new ItemStack((ItemLike) Roster.Items.HAMMER.get()));
        }

        if (TAB == CreativeModeTabs.FOOD_AND_DRINKS) {
            // Fruits are appended one after another in this call order.
            EVENT.accept((ItemLike) Roster.Items.PINEAPPLE.get());
            EVENT.accept((ItemLike) Roster.Items.PRICKLYPEAR.get());
            EVENT.accept((ItemLike) Roster.Items.GRAPES.get());
            EVENT.accept((ItemLike) Roster.Items.LIFEFRUIT.get());
            EVENT.accept((ItemLike) Roster.Items.DEATHFRUIT.get());
            EVENT.accept((ItemLike) Roster.Items.CHERRY.get());
            EVENT.accept((ItemLike) Roster.Items.ORANGE.get());
            EVENT.accept((ItemLike) Roster.Items.PEAR.get());
            EVENT.accept((ItemLike) Roster.Items.PEACH.get());
            EVENT.accept((ItemLike) Roster.Items.MANGO.get());
            EVENT.accept((ItemLike) Roster.Items.LEMON.get());
            EVENT.accept((ItemLike) Roster.Items.PLUM.get());
            EVENT.accept((ItemLike) Roster.Items.COCONUT.get());
            EVENT.accept((ItemLike) Roster.Items.BANANA.get());
            EVENT.accept((ItemLike) Roster.Items.MULBERRY.get());
        }
    }
}
