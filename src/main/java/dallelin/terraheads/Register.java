/*
 * Registers the mod's head blocks, one shared block entity type and the head items on the mod
 * event bus, storing each result in shared Values fields. The block entity and item handlers read
 * the block maps filled by registerBlocks, so they depend on it having run first.
 */
package dallelin.terraheads;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.IForgeRegistry;

import dallelin.core.common.MyCreativeTab;
import dallelin.core.common.RegistryHelper;

@Mod.EventBusSubscriber(modid = "terraheads", bus = Mod.EventBusSubscriber.Bus.MOD)
@SuppressWarnings ("unused")
class Register
{
	@SubscribeEvent
	public static void registerBlocks(final RegistryEvent.Register<Block> event)
	{
		IForgeRegistry<Block> r = event.getRegistry();

		// Each head type yields two blocks: a type printing as "x" gives "terraheads:x_head" and
		// "terraheads:x_wall_head", and the wall block is given its ground block.
		for (BlockMobHead.HeadType t : BlockMobHead.HeadType.values())
		{
			String n = t.toString();
			Block b = RegistryHelper.register(r, new BlockMobHead.Ground(t), "terraheads:" + n + "_head");
			Values.blockMobHead.put(t, b);
			Values.blockMobHeadWall.put(t, RegistryHelper.register(r, new BlockMobHead.Wall(t, b), "terraheads:" + n + "_wall_head"));

		}
	}

	@SubscribeEvent
	public static void registerTileEntities(final RegistryEvent.Register<BlockEntityType<?>> event)
	{
		IForgeRegistry<BlockEntityType<?>> r = event.getRegistry();

		// The block entity type is valid for both ground and wall blocks of every head type.
		List<Block> allValidBlocks = new ArrayList<>();
		allValidBlocks.addAll(Values.blockMobHead.values());
		allValidBlocks.addAll(Values.blockMobHeadWall.values());

		Values.tileMobHead = RegistryHelper.register(r, TileEntityMobHead::new, "terraheads:mob_head", allValidBlocks.toArray(new Block[0]));
	}

	@SubscribeEvent
	public static void registerItems(final RegistryEvent.Register<Item> event)
	{
		IForgeRegistry<Item> r = event.getRegistry();
		Values.tabTerraHeads = new MyCreativeTab("TerraHeads", MyCreativeTab.MyTabType.SEARCH_L);

		// One Properties instance is shared by every head item.
		Item.Properties defaultProperties = new Item.Properties().m_41491_(Values.tabTerraHeads);

		for (BlockMobHead.HeadType s : BlockMobHead.HeadType.values())
		{
			// Each item is tied to both the ground and wall blocks of its type.
			RegistryHelper.register(r, new ItemMobHead(s, Values.blockMobHead.get(s), Values.blockMobHeadWall.get(s), defaultProperties));
		}

		if (!Values.blockMobHead.isEmpty())
		{
			// The icon is set only when a wandering trader head block was registered.
			Block baseItem = Values.blockMobHead.get(BlockMobHead.HeadType.WANDERING_TRADER);
			if (baseItem != null) Values.tabTerraHeads.setIcon(new ItemStack(baseItem));
		}
	}
}
