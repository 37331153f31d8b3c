/*
 * A hammer that acts as a wrench, with iron-tier mining and a stored charge kept in the
 * HAMMER_CHARGE data component. Storm forge processing fills the charge in one step. While
 * charged, right-click fires a bolt at a creature or block face within 50 blocks, and each bolt
 * costs one charge outside creative mode. The charge also sets the item's rarity, glint,
 * durability bar, translation key, tooltip and client model property. Right-clicking a creature
 * knocks it back harder while the hammer is charged.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.common.BlockInfo;
import dallelin.core.common.Helpers;
import dallelin.core.common.ITabFiller;
import dallelin.core.common.ToolHelper;
import dallelin.core.common.item.ILoaderItemExtension;
import dallelin.core.common.item.ItemWrench;
import dallelin.core.platform.Services;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.machines.IStormForgeStackHandler;
import dallelin.terraqueous.common.misc.StormForgeHelper;
import dallelin.terraqueous.network.PacketBolt;
import dallelin.terraqueous.platform.TerraServices;

public class ItemHammer extends ItemWrench implements ITabFiller, IStormForgeStackHandler, ILoaderItemExtension
{
	/**
	 * Upper bound for charge; addCharge and getCharge both clamp to 0..MAX_CHARGE.
	 */
	public static final short MAX_CHARGE = 25;

	public ItemHammer(Item.Properties properties)
	{
		// New stacks start with charge 0 and take attack attributes from the iron tier.
		super(properties.component(Roster.DataComponents.HAMMER_CHARGE.get(), 0)
				.attributes(DiggerItem.createAttributes(Tiers.IRON, 1.5f, -3.0f)));
		this.tooltip((s, w, h, b) ->
		{
			// The hint tooltip shows only while the hammer is uncharged.
			if (this.getCharge(s) < 1) h.add(Component.translatable("info.terraqueous.hammer"));
		});
		// Registers the "mode" model property on the client only; it reads 1 when charged and 0
		// otherwise, so the model can switch.
		SideExecutor.runOnClient(() -> () -> ClientHelpers.addProperty(this, "mode", (s, l, e, i) -> { return this.getCharge(s) > 0 ? 1f : 0f; }));
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		ItemStack stack = new ItemStack(this);
		// Adding 0 writes the charge component and COMMON rarity onto the stack.
		this.addCharge(stack, 0);
		// Passes a copy because the same stack is charged and added again below.
		entries.accept(stack.copy());
		// The fully charged variant is listed only when the tab context has permissions.
		if (context.hasPermissions())
		{
			this.addCharge(stack, MAX_CHARGE);
			entries.accept(stack);
		}
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		StackMigrationHelper.migrateHammer(stack);
	}

	@Override
	public boolean isEnchantable(ItemStack stack)
	{
		return false;
	}

	/**
	 * Clamps the stored charge, but picks rarity from the unclamped sum. For example, 25 + 25 = 50
	 * stores 25 as EPIC, and 1 - 1 = 0 stores 0 as COMMON.
	 */
	private void addCharge(ItemStack stack, int value)
	{
		int charge = this.getCharge(stack) + value;
		stack.set(Roster.DataComponents.HAMMER_CHARGE.get(), Mth.clamp(charge, 0, MAX_CHARGE));
		stack.set(DataComponents.RARITY, charge > 0 ? Rarity.EPIC : Rarity.COMMON);
	}

	/**
	 * Clamps on read too, so any stored value outside 0..25 reads as the nearest bound.
	 */
	private short getCharge(ItemStack stack)
	{
		return (short) Mth.clamp(stack.getOrDefault(Roster.DataComponents.HAMMER_CHARGE.get(), 0), 0, MAX_CHARGE);
	}

	private void useCharge(ItemStack stack)
	{
		this.addCharge(stack, -1);
	}

	@Override
	public boolean isCorrectToolForDrops(ItemStack stack, BlockState state)
	{
		// Whether blocks drop is decided by the hammer and wrench tags alone, not by tier.
		return state.is(ToolHelper.MINEABLE_WITH_HAMMER) || state.is(ToolHelper.MINEABLE_WITH_WRENCH);
	}

	@Override
	public float getDestroySpeed(ItemStack stack, BlockState state)
	{
		// Mines every block at iron-tier speed, whether or not it is in a matching tag.
		return Tiers.IRON.getSpeed();
	}

	@Override
	public InteractionResult useOn(UseOnContext context)
	{
		InteractionResult wrench = super.useOn(context);
		// Wrench behavior runs first; only when it passes does the iron shovel's block use apply.
		return wrench == InteractionResult.PASS ? Items.IRON_SHOVEL.useOn(context) : wrench;
	}

	@Override
	public boolean isBarVisible(ItemStack stack)
	{
		return this.getCharge(stack) > 0;
	}

	@Override
	public int getBarWidth(ItemStack stack)
	{
		// Scales the bar to 13 pixels. At charge 20 the percentage is 0.2, so the width is
		// round(13 - 2.6) = 10.
		return Math.round(13f - (float) this.getDurabilityPercentage(stack) * 13f);
	}

	@Override
	public double getDurabilityPercentage(ItemStack stack)
	{
		// Returns the fraction of charge used, or 0 when empty. Charge 25 gives 0, a full bar.
		return this.getCharge(stack) > 0 ? 1d - ((double) this.getCharge(stack) / (double) MAX_CHARGE) : 0d;
	}

	@Override
	public boolean handleStack(ItemStack stack)
	{
		return true;
	}

	@Override
	public ItemStack processStack(ItemStack stack, int ticks, boolean struck, Level world, BlockPos pos)
	{
		// Lightning spawns only on a server level, while moveFire runs on both sides.
		if (world instanceof ServerLevel) StormForgeHelper.spawnLighting((ServerLevel) world, pos, false);
		StormForgeHelper.moveFire(world, pos);
		// Any charge is topped up to MAX_CHARGE by clamping.
		this.addCharge(stack, MAX_CHARGE);
		return stack;
	}

	@Override
	public boolean isFinished(ItemStack stack, int ticks, boolean struck, Level world, BlockPos pos)
	{
		// Processing completes at once, matching zero ticks to complete.
		return true;
	}

	@Override
	public int ticksToComplete(ItemStack stack)
	{
		return 0;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);

		// An uncharged hammer goes straight to the wrench's use.
		if (this.getCharge(stack) > 0)
		{
			player.swing(hand);

			Vec3 end = null;
			// A creature in front takes priority over a block as the bolt's end.
			Entity entityInFront = Helpers.getLivingEntityInFront(world, player, 50d);

			if (entityInFront != null)
				end = entityInFront.position();
			else
			{
				BlockInfo info = Helpers.getBlockInfront(world, player, 50d, false);
				if (info != null)
				{
					// The space next to the struck face, where fire may be placed.
					BlockPos firePos = info.pos.relative(info.face);
					// A block target counts only if that adjacent space is empty; otherwise no
					// bolt fires and no charge is spent.
					end = world.isEmptyBlock(firePos) ? info.vec : null;

					// On the server, fire is placed half the time, only if the fire-tick rule is
					// on and fire can survive there.
					if (!world.isClientSide() && world.random.nextBoolean() && world.getGameRules().getBoolean(GameRules.RULE_DOFIRETICK) && (Blocks.FIRE.defaultBlockState().canSurvive(world, firePos)))
						world.setBlockAndUpdate(firePos, Blocks.FIRE.defaultBlockState());
				}
			}

			if (end != null)
			{
				if (!world.isClientSide() && world instanceof ServerLevel)
				{
					// The bolt starts at half the player's eye height.
					Vec3 start = player.position().add(0D, player.getEyeHeight(player.getPose()) / 2F, 0D);
					PacketBolt packet = new PacketBolt(start, end, 0xFF80FF);
					// send the bolt to players near either end of it
					List<ServerPlayer> entityList = world.getEntitiesOfClass(ServerPlayer.class, new AABB(start.x, start.y, start.z, start.x + 1d, start.y + 1d, start.z + 1d).inflate(16D, 16D, 16D));
					List<ServerPlayer> entityList2 = world.getEntitiesOfClass(ServerPlayer.class, new AABB(end.x, end.y, end.z, end.x + 1d, end.y + 1d, end.z + 1d).inflate(16D, 16D, 16D));
					// Merges the two 16-block-inflated player lists without duplicates, so each
					// player gets the packet once.
					for (ServerPlayer entityPlayerMP : entityList2) if (!entityList.contains(entityPlayerMP)) entityList.add(entityPlayerMP);
					Services.NETWORK.sendToList(packet, entityList);
					world.playSound(null, start.x, start.y, start.z, Roster.Sounds.ARC.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
					world.playSound(null, end.x, end.y, end.z, Roster.Sounds.SPARK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

					// The bolt is created but never added to the world; it only serves as the
					// source of thunderHit. create may return null.
					LightningBolt passedBolt = EntityType.LIGHTNING_BOLT.create(world);
					if (passedBolt != null)
					{
						passedBolt.moveTo(end);
						passedBolt.setVisualOnly(false);
						List<Entity> list = world.getEntitiesOfClass(Entity.class, new AABB(end.x, end.y, end.z, end.x + 1d, end.y + 1d, end.z + 1d).inflate(2D, 2D, 2D));
						// Entities within 2 blocks of the end are struck only when
						// processLightningStrike approves them.
						for (Entity entity : list) if (TerraServices.COMMON.processLightningStrike(entity, passedBolt)) entity.thunderHit((ServerLevel) world, passedBolt);
					}
				}

				// Charge is spent on both sides, and only when a target was found; creative
				// players keep their charge.
				if (!player.getAbilities().instabuild) this.useCharge(stack);
			}
		}

		// The result always comes from the wrench's use, even after a bolt.
		return super.use(world, player, hand);
	}

	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
	{
		player.playSound(Roster.Sounds.HAMMER.get(), 1.0F, 1.0F);

		// Knockback strength is half of 8 or 3, so 4 when charged and 1.5 otherwise. Direction
		// comes from yaw converted to radians.
		float knockback = this.getCharge(stack) > 0 ? 8f : 3f;
		target.knockback(knockback * 0.5F, Mth.sin(player.getYRot() * 0.017453292F), -Mth.cos(player.getYRot() * 0.017453292F));
		// Cuts the player's horizontal speed by 40% and ends sprinting.
		player.setDeltaMovement(player.getDeltaMovement().multiply(0.6D, 1.0D, 0.6D));
		player.setSprinting(false);

		return InteractionResult.SUCCESS;
	}

	@Override
	public String getDescriptionId(ItemStack stack)
	{
		// Charged stacks use a separate ".activated" translation key.
		return super.getDescriptionId(stack) + (this.getCharge(stack) > 0 ? ".activated" : "");
	}

	@Override
	public boolean hasRecipeRemainderStack(ItemStack stack)
	{
		return true;
	}

	@Override
	public ItemStack getRecipeRemainderStack(ItemStack stack)
	{
		// The hammer stays in the crafting grid as an unchanged copy, charge included.
		return stack.copy();
	}

	@Override
	public boolean isFoil(ItemStack stack)
	{
		// The glint shows only while the hammer is charged.
		return this.getCharge(stack) > 0;
	}
}
