/*
 * Defines one item whose behaviour is chosen entirely by the stack's damage value. getSubItems
 * lists the values offered as stacks, and addToNameMap gives each value a model and unlocalized
 * name. The use handlers, rarity, tooltip, fuel value and beacon check all switch on that same
 * value. Value 477 opens a GUI when used in the air, values 1 and 2 place painting entities on a
 * wall, and 109 turns one specific vanilla block into the ender table block. Unmatched values fall
 * through to ItemMulti.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.core.common.FuelHelper;
import dallelin.core.common.Function;
import dallelin.core.common.item.ItemMulti;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.entity.EntityCloudPainting;
import dallelin.terraqueous.common.entity.EntityEarthPainting;
import dallelin.terraqueous.common.entity.EntityPaintingBase;

public class ItemMain extends ItemMulti implements FuelHelper.IFuel
{
	public ItemMain()
	{
		super("ItemMain", Values.nameMapper);

		this.func_77637_a(Values.tabTerraqueous);
	}

	@Override
	public void getSubItems(NonNullList<ItemStack> list)
	{
		// The ranges below must match the ids in addToNameMap: 0–5, 50–51, 100–109, 200–216 and
		// 250–253, which is 39 stacks. Ids 477 and 500 have names but are never listed here.
		int count;

		for (count = 0; count < 6; count++) list.add(new ItemStack(this, 1, count));

		for (count = 0; count < 2; count++) list.add(new ItemStack(this, 1, 50 + count));

		for (count = 0; count < 10; count++) list.add(new ItemStack(this, 1, 100 + count));

		for (count = 0; count < 17; count++) list.add(new ItemStack(this, 1, 200 + count));

		for (count = 0; count < 4; count++) list.add(new ItemStack(this, 1, 250 + count));

		// Id 1002 is listed only when Values.showRobotColorizerUpgrade is set, so it may have a
		// name without appearing in the list.
		if (Values.showRobotColorizerUpgrade) list.add(new ItemStack(this, 1, 1002));
	}

	/**
	 * This is static and public so other code can open the scroll without going through this
	 * item's use handler. It does nothing unless the stack's damage is 477.
	 */
	public static void openScroll(ItemStack stack, World world, EntityPlayer player, EnumHand hand)
	{
		// A null player returns quietly, because both the GUI call and the chat message need a
		// player.
		if (player == null) return;

		if (stack.func_77952_i() == 477)
		{
			// GUI 5 opens only when both optional blocks are registered. Otherwise the player gets
			// a localized chat message instead.
			if (Values.blockCrafting != null && Values.blockEarthOre != null)
				player.openGui(Terraqueous.INSTANCE, 5, world, 0, 0, 0);
			else
				Localization.addChat(player, Localization.get("info.terraqueous.missingblocks.txt"));

			// This runs after either branch, so the equip animation resets whether or not the GUI
			// opened.
			Terraqueous.proxy.resetEquippedProgress(hand);
		}
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
	{
		ItemStack stack = player.func_184586_b(hand);

		// Only the storm scroll reacts to use in the air. Every other id returns PASS, leaving the
		// stack untouched.
		if (stack.func_77952_i() == 477)
		{
			openScroll(stack, world, player, hand);
			return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
		}

		return new ActionResult<ItemStack>(EnumActionResult.PASS, stack);
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		ItemStack stack = player.func_184586_b(hand);

		switch (stack.func_77952_i())
		{
			// A failed placement returns FAIL instead of breaking out of the switch, so ItemMulti
			// never handles painting stacks.
			case  1: return placePainting(stack, player, world, pos, facing, "CLOUD") ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
			case  2: return placePainting(stack, player, world, pos, facing, "EARTH") ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
			// The conversion needs the ender table block to be registered and the clicked block to
			// be Blocks.field_150381_bn. In that case one item is taken, the block is replaced and
			// an Items.field_151122_aG is given. Any other case breaks out of the switch to the
			// superclass.
			case 109:
						if (Values.blockEnderTable != null &&
								world.func_180495_p(pos).func_177230_c() == Blocks.field_150381_bn)
						{
							stack.func_190918_g(1);
							Function.setBlock(world, pos, Values.blockEnderTable.func_176223_P(), true);
							Function.giveItem(player, new ItemStack(Items.field_151122_aG));
							return EnumActionResult.SUCCESS;
						}
						break;

			// The scroll returns FAIL on blocks instead of reaching ItemMulti, so block clicks
			// never act on it.
			case 477: return EnumActionResult.FAIL;
		}

		return super.func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
	}

	/**
	 * Top and bottom faces are refused at once, so paintings only go on side faces. The entity is
	 * built at the neighbouring position and must pass both the player permission check and its
	 * own func_70518_d check before anything is used up.
	 */
	private boolean placePainting(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, String type)
	{
		if (side == EnumFacing.UP || side == EnumFacing.DOWN) return false;

		BlockPos placePos = pos.func_177972_a(side);

		if (!player.func_175151_a(placePos, side, stack)) return false;

		// Any type string other than "CLOUD" gives an earth painting.
		EntityPaintingBase entity = type.equals("CLOUD") ? new EntityCloudPainting(world, placePos, side) : new EntityEarthPainting(world, placePos, side);

		if (!entity.func_70518_d()) return false;

		// The entity is spawned only when world.field_72995_K is false. The stack still shrinks on
		// both sides, so the two sides agree on the count.
		if (!world.field_72995_K) world.func_72838_d(entity);

		stack.func_190918_g(1);
		return true;
	}

	public boolean isBeaconPayment(ItemStack stack)
	{
		// Only the two gem ids, 50 and 51, count as beacon payment.
		return stack.func_77952_i() == 50 || stack.func_77952_i() == 51;
	}

	@Override
	public EnumRarity func_77613_e(ItemStack stack)
	{
		return stack.func_77952_i() == 109 ? EnumRarity.UNCOMMON : super.func_77613_e(stack);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	{
		int damage = stack.func_77952_i();

		// Only the storm scroll adds a tooltip line. Other ids add nothing.
		if (damage == 477)
			tooltip.add(Localization.get("info.terraqueous.stormscroll.txt"));
	}

	@Override
	public float getItemsSmeltedPerFuel(ItemStack stack)
	{
		// The tiny dusts give a quarter of their full dust, keeping four tiny dusts equal to one
		// dust. For example, tiny coal 206 gives 2F against coal dust 207 at 8F, and tiny burnium
		// 250 gives 3.5F against 251 at 14F. Every id without a case returns 0F.
		switch (stack.func_77952_i())
		{
			case  50: return 15F;
			case 206: return  2F;
			case 207: return  8F;
			case 250: return 3.5F;
			case 251: return  14F;
		}
		return 0F;
	}

	@Override
	protected void addToNameMap()
	{
		// Each entry pairs an id with the "main/" model folder, a model name and a name key. The
		// ids here must cover every id produced by getSubItems.
		add(0, "main/", "paint_brush", "painting.brush");
		add(1, "main/", "painting_cloud", "painting.cloud");
		add(2, "main/", "painting_earth", "painting.earth");
		add(3, "main/", "talisman_cloud_unbaked", "talisman.cloud.unbaked");
		add(4, "main/", "talisman_cloud_baked", "talisman.cloud.baked");
		add(5, "main/", "talisman_cloud_assembled", "talisman.cloud.assembled");

		add(50, "main/", "gem_burnium", "gem.burnium");
		add(51, "main/", "gem_endimium", "gem.endimium");

		add(100, "main/", "leather_scraps", "leather.scraps");
		add(101, "main/", "leather_boot1", "leather.boot1");
		add(102, "main/", "leather_boot2", "leather.boot2");
		add(103, "main/", "leather_belt", "leather.belt");
		add(104, "main/", "dyepowder_black", "dye.black");
		add(105, "main/", "dyepowder_brown", "dye.brown");
		add(106, "main/", "dyepowder_blue", "dye.blue");
		add(107, "main/", "dyepowder_white", "dye.white");

		add(108, "main/", "glass_shard", "glass_shard");

		add(109, "main/", "ender_book", "enderbook");

		add(200, "main/", "dust_ender_tiny", "dust.tiny_ender");
		add(201, "main/", "dust_ender", "dust.ender");
		add(202, "main/", "dust_iron_tiny", "dust.tiny_iron");
		add(203, "main/", "dust_iron", "dust.iron");
		add(204, "main/", "dust_gold_tiny", "dust.tiny_gold");
		add(205, "main/", "dust_gold", "dust.gold");
		add(206, "main/", "dust_coal_tiny", "dust.tiny_coal");
		add(207, "main/", "dust_coal", "dust.coal");
		add(208, "main/", "dust_diamond_tiny", "dust.tiny_diamond");
		add(209, "main/", "dust_diamond", "dust.diamond");
		add(210, "main/", "dust_emerald_tiny", "dust.tiny_emerald");
		add(211, "main/", "dust_emerald", "dust.emerald");
		add(212, "main/", "dust_lapis_tiny", "dust.tiny_lapis");
		add(213, "main/", "dust_redstone_tiny", "dust.tiny_redstone");
		add(214, "main/", "lump_sandstone", "lump.sandstone");
		add(215, "main/", "lump_gravel", "lump.gravel");
		add(216, "main/", "lump_redsandstone", "lump.red_sandstone");

		add(250, "main/", "dust_burnium_tiny", "dust.tiny_burnium");
		add(251, "main/", "dust_burnium", "dust.burnium");
		add(252, "main/", "dust_endimium_tiny", "dust.tiny_endimium");
		add(253, "main/", "dust_endimium", "dust.endimium");

		// Ids 477 and 500 share the storm_scroll model but use different name keys.
		add(477, "main/", "storm_scroll", "stormscroll");

		add(500, "main/", "storm_scroll", "waila.stormforge");

		add(1002, "main/", "robot_colorizer", "robot.colorizer");
	}
}
