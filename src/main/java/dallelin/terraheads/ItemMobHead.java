/*
 * Item form of a mob head that keeps up to two strings, data1 and data2, in the stack's
 * BlockEntityTag compound and turns them into a display name. fillCreativeTab builds the creative
 * variants through create, which writes those strings. getData1 and getData2 read them back with
 * an empty default. The naming override combines them with the head type into lookup keys, falling
 * back to the player-head name when nothing resolves. In hand, every stack is drawn by
 * RenderItemMobHead.
 */
package dallelin.terraheads;

import com.google.common.base.Strings;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PlayerHeadItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import dallelin.core.common.ITabFiller;
import dallelin.terraheads.client.RenderItemMobHead;

public class ItemMobHead extends PlayerHeadItem implements ITabFiller
{
    /**
     * Set at construction and never changed; it decides both which creative variants are listed
     * and how the name is built.
     */
    private final BlockMobHead.HeadType type;

    public ItemMobHead(final BlockMobHead.HeadType type, final Block floorBlock, final Block wallBlock, final Item.Properties builder)
    {
        super(floorBlock, wallBlock, builder);
        this.type = type;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer)
    {
        // Every stack of this item is drawn through the shared RenderItemMobHead instance.
        consumer.accept(new IClientItemExtensions()
        {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer()
            {
                return RenderItemMobHead.INSTANCE;
            }
        });
    }

    public BlockMobHead.HeadType getType()
    {
        return this.type;
    }

    @Override
    public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
    {
        // Villager-type heads get one stack per pair of keys, illager heads one per named illager,
        // and every other type a single plain stack.
        switch (this.type)
        {
            case VILLAGER:
            case ZOMBIE_VILLAGER:
                Set<ResourceLocation> villages = BuiltInRegistries.f_256934_.m_6566_();
                Set<ResourceLocation> professions = ForgeRegistries.VILLAGER_PROFESSIONS.getKeys();

                // The nested loops make a full cross product: with 2 keys in the first registry
                // and 3 professions, 6 stacks are added, each with the registry key as data1 and
                // the profession as data2.
                for (ResourceLocation village : villages)
                    for (ResourceLocation entry : professions)
                        entries.m_246342_(create(new ItemStack(this), village.toString(), entry.toString()));

                break;
            case ILLAGER:
                // Only data1 is set here; the naming code uses it as the last part of an
                // entity.minecraft key.
                entries.m_246342_(create(new ItemStack(this), "evoker"));
                entries.m_246342_(create(new ItemStack(this), "illusioner"));
                entries.m_246342_(create(new ItemStack(this), "pillager"));
                entries.m_246342_(create(new ItemStack(this), "vindicator"));
                break;
            default:
                entries.m_246342_(new ItemStack(this));
        }
    }

    /**
     * Writes the strings into the given stack and returns that same stack, so callers can wrap new
     * ItemStack(this) inline. Nothing is written when the stack fails the m_41619_ check or no
     * strings are given.
     */
    public static ItemStack create(final ItemStack stack, final String... data)
    {
        if (!stack.m_41619_() && data.length > 0)
        {
            CompoundTag nbt = stack.m_41698_("BlockEntityTag");
            int index = 0;

            for (String entry : data)
            {
                // The counter advances before the empty check so each string keeps its position:
                // create(stack, "", "farmer") stores only data2 = farmer and leaves data1 absent.
                index++;

                if (!Strings.isNullOrEmpty(entry))
                    nbt.m_128359_("data" + index, entry);
            }
        }

        return stack;
    }

    public static String getData1(final ItemStack stack)
    {
        CompoundTag nbt = stack.m_41737_("BlockEntityTag");
        // A missing key gives an empty string, so callers never get null.
        return nbt != null && nbt.m_128441_("data1") ? nbt.m_128461_("data1") : "";
    }

    public static String getData2(final ItemStack stack)
    {
        CompoundTag nbt = stack.m_41737_("BlockEntityTag");
        return nbt != null && nbt.m_128441_("data2") ? nbt.m_128461_("data2") : "";
    }

    @Override
    public Component m_7626_(ItemStack stack)
    {
        // Both values come back empty when absent, and a name still null after the switch falls
        // through to the superclass name.
        String data1 = getData1(stack);
        String data2 = getData2(stack);
        String name = null;

        switch (this.type)
        {
            case VILLAGER:
            case ZOMBIE_VILLAGER:
                // Zombie villagers get the resolved zombie text plus a space as a prefix; plain
                // villagers start from an empty string so the appends below work.
                if (this.type == BlockMobHead.HeadType.ZOMBIE_VILLAGER)
                    name = Component.m_237115_("entity.minecraft.zombie").getString() + " ";
                else
                    name = "";

                if (!Strings.isNullOrEmpty(data1))
                {
                    String villageKey;

                    // A bare id like plains becomes biome.minecraft.plains, while a namespaced id
                    // like example:marsh becomes biome.example.marsh.
                    if (!data1.contains(":"))
                        villageKey = "biome.minecraft." + data1;
                    else
                        villageKey = "biome." + data1.replace(":", ".");

                    name += Component.m_237115_(villageKey).getString() + " ";
                }

                if (!Strings.isNullOrEmpty(data2))
                {
                    // The minecraft: prefix, 10 characters long, is cut off, so minecraft:farmer
                    // gives entity.minecraft.villager.farmer; any other namespace is kept with a
                    // dot, so example:smith gives entity.minecraft.villager.example.smith.
                    data2 = data2.startsWith("minecraft:") ? data2.substring(10) : data2.replace(":", ".");
                    name = name + Component.m_237115_("entity.minecraft.villager." + data2).getString();
                }
                else
                    name += Component.m_237115_("entity.minecraft.villager").getString();

                break;
            case ILLAGER:
                // Without data1 the name stays null and the default player-head name is used.
                if (!Strings.isNullOrEmpty(data1))
                    name = Component.m_237115_("entity.minecraft." + data1).getString();

                break;
            default:
                String key = "entity.minecraft." + this.type;
                name = Component.m_237115_(key).getString();

                // When the lookup returns the key unchanged, no text exists for it, so the
                // superclass name is shown instead of a raw key.
                if (name.equals(key))
                    name = null;
        }

        // The assembled text is passed as the only argument of block.minecraft.player_head.named.
        if (name != null)
            return Component.m_237110_("block.minecraft.player_head.named", new Object[] { name });
        else
            return super.m_7626_(stack);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag advanced)
    {
        super.m_7373_(stack, world, tooltip, advanced);
    }
}
