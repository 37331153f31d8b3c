/*
 * Holds the shared registries and query helpers for cloud blocks and cloud walking. Classification
 * works in layers: a block implementing ICloud answers for itself. Otherwise, a block counts as a
 * cloud if its registry name was added with addCloudBlock, whose boolean also marks it kickable. Walking permission is tracked per entity UUID as a set of
 * named sources. Grants from several sources can overlap, and the ability lasts until every source
 * is revoked; players with either of two ability flags set pass without any grant.
 */
package dallelin.terraqueous.api.cloud;

import com.google.common.base.Strings;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;

import dallelin.core.common.TagHelper;

public class CloudAPI
{
	/**
	 * Boolean state property named "generated"; isCloudKickable and getKickable read it from
	 * states that may not define it.
	 */
	public static final BooleanProperty KICKABLE				= BooleanProperty.create("generated");
	public static       SoundType soundTypeCloud				= new SoundType(1F, -5F, SoundEvents.SNOW_BREAK, SoundEvents.SNOW_STEP, SoundEvents.SNOW_PLACE, SoundEvents.SNOW_HIT, SoundEvents.SNOW_FALL);
	
	/**
	 * Maps a registry name to its punchable flag: presence of the key means cloud, and a true
	 * value means kickable.
	 */
	private static final HashMap<String,Boolean> CLOUD_BLOCKS 	= new HashMap<>();
	private static final HashSet<String> CLOUD_WALK_ITEMS 		= new HashSet<>();
	public static final TagKey<Item> TAG_CLOUD_WALK				= TagHelper.ITEMS.getTagKey("terraqueous:status/cloud_walk");
	
	/**
	 * Maps an entity UUID to the normalized source names currently granting it cloud walking.
	 */
	private static final HashMap<UUID,HashSet<String>> CLOUD_WALKING_ENTITIES = new HashMap<>();
	
	/** Adds a Block to the list of Cloud Blocks, using the Block registry name as the key */
	public static void addCloudBlock(Block block, boolean punchable)
	{
		// Keys by registry name string, so this overload and the string overload fill the same
		// entries.
		if (block != null) addCloudBlock(BuiltInRegistries.BLOCK.getKey(block).toString(), punchable);
	}
	
	/** Adds a Block to the list of Cloud Blocks */
	public static void addCloudBlock(String key, boolean punchable)
	{
		// A second call with the same key replaces the earlier punchable flag; null or empty keys
		// are ignored.
		if (!Strings.isNullOrEmpty(key)) CLOUD_BLOCKS.put(key, punchable);
	}
	
	/** Adds an Item to the list of Items that grant Cloud Walking */
	public static void addCloudWalkItem(ItemStack stack)
	{
		// Empty stacks are skipped, and only the item's registry name is stored, so stack count
		// and NBT play no part in the match.
		if (!stack.isEmpty()) addCloudWalkItem(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
	}
	
	/** Adds an Item to the list of Items that grant Cloud Walking */
	public static void addCloudWalkItem(String key)
	{
		if (!Strings.isNullOrEmpty(key)) CLOUD_WALK_ITEMS.add(key);
	}
	
	/** Grant an entity the ability to walk on Clouds */
	public static void grantCloudWalk(LivingEntity entity, String source)
	{
		// The source is lowercased and trimmed, so " Boots " and "boots" are one grant; granting
		// the same source twice still leaves a single entry.
		if (entity != null && !Strings.isNullOrEmpty(source)) getOrCreate(entity.getUUID()).add(source.toLowerCase().trim());
	}
	
	/** Revoke an entities ability to walk on Clouds */
	public static void revokeCloudWalk(LivingEntity entity, String source)
	{
		// Example: after granting "A" and "B", revoking " a " leaves {"b"}, so hasCloudWalk stays
		// true until "b" is revoked as well.
		if (entity != null && !Strings.isNullOrEmpty(source)) getOrCreate(entity.getUUID()).remove(source.toLowerCase().trim());
	}
	
	/** Does the entity have the ability to walk on Clouds */
	public static boolean hasCloudWalk(LivingEntity entity)
	{
		// True while at least one source remains. A null entity gives false, and querying an
		// unseen entity stores an empty set for it.
		return entity != null ? !getOrCreate(entity.getUUID()).isEmpty() : false;
	}
	
	/**
	 * Returns the stored set rather than a copy, so callers change the map's contents through it.
	 */
	private static Set<String> getOrCreate(UUID uuid)
	{
		if (!CLOUD_WALKING_ENTITIES.containsKey(uuid)) CLOUD_WALKING_ENTITIES.put(uuid, new HashSet<String>());
		return CLOUD_WALKING_ENTITIES.get(uuid);
	}
	
	/** Is the entity able to walk on Cloud */
	public static boolean entityCanBeOnClouds(LivingEntity entity)
	{
		// Players who build instantly or may fly pass before any grants are consulted. A null
		// entity fails the instanceof test and is caught by the null check below.
		if (entity instanceof Player && (((Player)entity).getAbilities().instabuild || ((Player)entity).getAbilities().mayfly))
		{
			return true;
		}
		
		return entity != null && CloudAPI.hasCloudWalk(entity);
	}
	
	/** Is the supplied BlockState classified as a Cloud */
	public static boolean isCloud(BlockState state, BlockGetter world, BlockPos pos)
	{
		// ICloud blocks decide entirely for themselves, even if their name is registered.
		if (state.getBlock() instanceof ICloud)
		{
			return ((ICloud)state.getBlock()).isCloudBlock(state, world, pos);
		}
		else return isCloud(state);
	}
	
	/** Is the supplied BlockState classified as a Cloud */
	public static boolean isCloud(BlockState state)
	{
		// The ICloud test runs first, without a world or position to ask about; registered blocks
		// count as clouds whatever their punchable flag, including false.
		if (state.getBlock() instanceof ICloud)
		{
			return true;
		}
		else
		{
			ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
			return id != null && CLOUD_BLOCKS.containsKey(id.toString());
		}
	}
	
	/** Is the supplied ItemStack capable of granting Cloud Walking */
	public static boolean isCloudWalkItem(ItemStack stack)
	{
		// Empty stacks give false; otherwise the item qualifies through either the cloud_walk item
		// tag or a registered name.
		return !stack.isEmpty() ? stack.is(TAG_CLOUD_WALK) || CLOUD_WALK_ITEMS.contains(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()) : false;
	}
	
	/** Is the supplied BlockState a cloud that can be kicked */
	public static boolean isCloudKickable(BlockState state, LevelReader world, BlockPos pos)
	{
		if (state.getBlock() instanceof ICloud)
		{
			return ((ICloud)state.getBlock()).isCloudKickable(state, world, pos);
		}
		else
		{
			boolean val = false;
			
			// Reading an absent property throws, and the catch turns that into false.
			try { val = state.getValue(KICKABLE); } // Not all blocks have this property
			catch (Exception ex) { val = false; }
			
			// Kickable if the state's property is true or the block is registered with true.
			// Example: a registered block with flag false and no property gives false.
			return val || isCloudKickable(state.getBlock());
		}
	}
	
	/** Is the supplied BlockState a cloud that can be kicked */
	public static boolean isCloudKickable(Block block)
	{
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
		// containsKey comes before get, because unboxing the null returned for a missing key would
		// throw.
		return id != null && CLOUD_BLOCKS.containsKey(id.toString()) && CLOUD_BLOCKS.get(id.toString());
	}
	
	/** Get the KICKABLE property off a Cloud BlockState */
	public static boolean getKickable(BlockState state)
	{
		// Same property read as in isCloudKickable, but with no ICloud check and no registry
		// fallback.
		try { return state.getValue(KICKABLE); }
		catch (Exception ex) { return false; }
	}
	
	public static enum CloudType implements StringRepresentable
	{
		LIGHT("light", MapColor.SNOW), DENSE("dense", MapColor.TERRACOTTA_GRAY), STORM("storm", MapColor.TERRACOTTA_BLACK);
		
		/**
		 * Saved as the lowercase name.
		 */
		public static final Codec<CloudType> CODEC = StringRepresentable.fromEnum(CloudType::values);
		
		private final String name;
		private final MapColor color;
		
		private CloudType(String name, MapColor color) { this.name = name; this.color = color; }
		
		@Override
		public String getSerializedName() { return name; }
		
		@Override
		public String toString() { return name; }
		
		@Deprecated
		public byte getID() { return (byte)ordinal(); }
		
		public static CloudType byID(int id)
		{
			CloudType[] values = CloudType.values();
			// Out-of-range ids fall back to LIGHT: byID(1) gives DENSE, while byID(3) and byID(-1)
			// give LIGHT.
			return id >= 0 && id < values.length ? values[id] : LIGHT;
		}
		
		public MapColor getColor() { return color; }
	}
}
