/*
 * Stand-in for the Minecraft host class Player: an inventory, hands, abilities and statistics. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.ai.attributes.Attributes;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.resources.ResourceLocation;

public class Player extends LivingEntity
{
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final Map<Stat<?>, Integer> stats = new HashMap<>();

	public Player(Level level)
	{
		super(EntityType.PLAYER, level);
	}

	public Inventory getInventory()
	{
		return this.inventory;
	}

	public Abilities getAbilities()
	{
		return this.abilities;
	}

	@Override
	public float getEyeHeight()
	{
		return 1.62F;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot)
	{
		return slot == EquipmentSlot.MAINHAND ? this.inventory.getSelected() : super.getItemBySlot(slot);
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack)
	{
		if (slot == EquipmentSlot.MAINHAND) this.inventory.items.set(this.inventory.selected, stack);
		else super.setItemSlot(slot, stack);
	}

	public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack)
	{
		return this.abilities.mayBuild;
	}

	/**
	 * Always-edible food may be eaten; other food only when hungry, and the stand-in's player never
	 * is, as nothing tires it.
	 */
	public boolean canEat(boolean canAlwaysEat)
	{
		return canAlwaysEat;
	}

	public void awardStat(Stat<?> stat)
	{
		this.stats.merge(stat, 1, Integer::sum);
	}

	private int permissionLevel;

	public boolean hasPermissions(int level)
	{
		return this.permissionLevel >= level;
	}

	/**
	 * Stand-in only: the operator level the server would give this player's profile.
	 */
	public void setPermissionLevel(int permissionLevel)
	{
		this.permissionLevel = permissionLevel;
	}

	/**
	 * The menu the player has open; the stand-in starts with none.
	 */
	public AbstractContainerMenu containerMenu;

	public double blockInteractionRange()
	{
		return 4.5D;
	}

	/**
	 * Whether the block's box is within reach of the eyes, the reach widened by the distance.
	 */
	public boolean canInteractWithBlock(BlockPos pos, double distance)
	{
		double reach = this.blockInteractionRange() + distance;
		Vec3 eye = this.getEyePosition();
		double dx = Math.max(Math.max(pos.getX() - eye.x, eye.x - (pos.getX() + 1)), 0.0D);
		double dy = Math.max(Math.max(pos.getY() - eye.y, eye.y - (pos.getY() + 1)), 0.0D);
		double dz = Math.max(Math.max(pos.getZ() - eye.z, eye.z - (pos.getZ() + 1)), 0.0D);
		return dx * dx + dy * dy + dz * dz < reach * reach;
	}

	/**
	 * Only a server player opens menus; elsewhere nothing opens.
	 */
	public OptionalInt openMenu(MenuProvider menuProvider)
	{
		return OptionalInt.empty();
	}

	/**
	 * NeoForge's menu opening with extra data for the client; only a server player opens menus.
	 */
	public OptionalInt openMenu(MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter)
	{
		return OptionalInt.empty();
	}

	public float getLuck()
	{
		return (float) this.getAttributes().getValue(Attributes.LUCK);
	}

	public int experienceLevel;

	private final List<Entity> attacked = new ArrayList<>();

	private final List<Component> systemMessages = new ArrayList<>();

	/**
	 * Records the attack; the stand-in works out no damage.
	 */
	public void attack(Entity target)
	{
		this.attacked.add(target);
	}

	public List<Entity> getAttacked()
	{
		return this.attacked;
	}

	/**
	 * The player using a hand on an entity: NeoForge's interact event, then the entity's own
	 * interact, then the held stack on a living entity.
	 */
	public InteractionResult interactOn(Entity entity, InteractionHand hand)
	{
		PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity));
		if (event.isCanceled()) return event.getCancellationResult();
		InteractionResult own = entity.interact(this, hand);
		if (own.consumesAction()) return own;
		ItemStack stack = this.getItemInHand(hand);
		if (!stack.isEmpty() && entity instanceof LivingEntity living) return stack.getItem().interactLivingEntity(stack, this, living, hand);
		return InteractionResult.PASS;
	}

	public float getDestroySpeed(BlockState state)
	{
		return this.getMainHandItem().getDestroySpeed(state);
	}

	/**
	 * Throws the stack out from the player as an item entity.
	 */
	public ItemEntity drop(ItemStack stack, boolean includeThrowerName)
	{
		if (stack.isEmpty()) return null;
		ItemEntity entity = new ItemEntity(this.level(), this.getX(), this.getY() + this.getEyeHeight() - 0.3D, this.getZ(), stack);
		this.level().addFreshEntity(entity);
		return entity;
	}

	/**
	 * Blocks that need no tool always drop; others only to the right tool in hand.
	 */
	public boolean hasCorrectToolForDrops(BlockState state)
	{
		return !state.requiresCorrectToolForDrops() || this.getMainHandItem().isCorrectToolForDrops(state);
	}

	@Override
	public void sendSystemMessage(Component component)
	{
		this.systemMessages.add(component);
	}

	public List<Component> getSystemMessages()
	{
		return this.systemMessages;
	}

	private final Map<ResourceLocation, Integer> customStats = new HashMap<>();

	public void awardStat(ResourceLocation stat)
	{
		this.customStats.merge(stat, 1, Integer::sum);
	}

	private int enchantmentSeed = new java.util.Random().nextInt();

	public int getEnchantmentSeed()
	{
		return this.enchantmentSeed;
	}

	/**
	 * Takes the levels spent and draws a new enchantment seed.
	 */
	public void onEnchantmentPerformed(ItemStack enchantedItem, int levelCost)
	{
		this.experienceLevel = Math.max(0, this.experienceLevel - levelCost);
		this.enchantmentSeed = this.getRandom().nextInt(Integer.MAX_VALUE);
	}

	public double distanceToSqr(double x, double y, double z)
	{
		double dx = this.getX() - x;
		double dy = this.getY() - y;
		double dz = this.getZ() - z;
		return dx * dx + dy * dy + dz * dz;
	}
}
