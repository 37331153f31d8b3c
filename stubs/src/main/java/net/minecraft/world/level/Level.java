/*
 * Stand-in for the Minecraft host class Level: maps of block states and entities, the ticks
 * scheduled on it, and a client flag. It holds only the members the mod calls; there is no world
 * generation and no physics.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.dimension.DimensionType;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level implements LevelAccessor
{
	private final boolean isClientSide;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();

	public Level(boolean isClientSide)
	{
		this.isClientSide = isClientSide;
	}

	public boolean isClientSide()
	{
		return this.isClientSide;
	}

	@Override
	public BlockState getBlockState(BlockPos pos)
	{
		return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/**
	 * Sets the state as the host's chunk does: an unchanged state changes nothing and answers
	 * false; on the server the old state is told of its removal (which drops its block entity when
	 * the block changes) and the new one of its placing; a kept block entity takes the new state,
	 * and a block that has one gets it made. The stand-in sends no neighbour updates.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags)
	{
		BlockPos key = new BlockPos(pos.getX(), pos.getY(), pos.getZ());
		BlockState old = this.getBlockState(key);
		if (old == state) return false;
		if (state.isAir()) this.blocks.remove(key);
		else this.blocks.put(key, state);

		// The host's UPDATE_MOVE_BY_PISTON flag.
		boolean moved = (flags & 64) != 0;
		if (!this.isClientSide) old.onRemove(this, key, state, moved);
		else if (old.getBlock() != state.getBlock()) this.blockEntities.remove(key);
		if (this.getBlockState(key).getBlock() != state.getBlock()) return false;
		if (!this.isClientSide) state.onPlace(this, key, old, moved);

		BlockEntity blockEntity = this.blockEntities.get(key);
		if (blockEntity != null) blockEntity.setBlockState(state);
		else if (state.getBlock() instanceof EntityBlock entityBlock && (blockEntity = entityBlock.newBlockEntity(key, state)) != null) this.setBlockEntity(blockEntity);
		return true;
	}

	@Override
	public void scheduleTick(BlockPos pos, Fluid fluid, int delay)
	{
		this.schedule(pos, fluid, delay);
	}

	/**
	 * Schedules the tick for the game time after the delay; as in the host's tick lists, a
	 * position keeps one pending tick per block or fluid, and a second one is dropped.
	 */
	private void schedule(BlockPos pos, Object type, int delay)
	{
		BlockPos key = pos.immutable();
		if (this.scheduledTicks.stream().noneMatch(tick -> tick.pos().equals(key) && tick.type() == type)) this.scheduledTicks.add(new ScheduledTick(key, type, this.getGameTime() + delay));
	}

	public boolean addFreshEntity(Entity entity)
	{
		this.entities.add(entity);
		return true;
	}

	public List<Entity> getEntities()
	{
		return this.entities;
	}

	/**
	 * The stand-in has no spawn protection or world border: every player may interact anywhere.
	 */
	public boolean mayInteract(Player player, BlockPos pos)
	{
		return true;
	}

	/**
	 * Walks the ray in small steps and stops at the first block whose outline holds the point, or
	 * at a fluid the context asks for.
	 */
	public BlockHitResult clip(ClipContext context)
	{
		Vec3 from = context.getFrom();
		Vec3 delta = context.getTo().subtract(from);
		int steps = Math.max(1, Mth.ceil(delta.length() / 0.05D));
		BlockPos last = null;
		for (int i = 0; i <= steps; i++)
		{
			Vec3 point = from.add(delta.scale((double) i / steps));
			BlockPos pos = new BlockPos(Mth.floor(point.x), Mth.floor(point.y), Mth.floor(point.z));
			if (pos.equals(last)) continue;
			BlockState state = this.getBlockState(pos);
			FluidState fluid = state.getFluidState();
			boolean stopsAtFluid = switch (context.fluid())
			{
				case NONE -> false;
				case SOURCE_ONLY -> fluid.isSource() && !fluid.isEmpty();
				case ANY -> !fluid.isEmpty();
			};
			if (stopsAtFluid || (!state.isAir() && fluid.isEmpty()))
				return new BlockHitResult(point, faceEntered(last, pos), pos, false);
			last = pos;
		}
		Vec3 to = context.getTo();
		return BlockHitResult.miss(to, Direction.UP, new BlockPos(Mth.floor(to.x), Mth.floor(to.y), Mth.floor(to.z)));
	}

	private static Direction faceEntered(BlockPos from, BlockPos to)
	{
		if (from == null) return Direction.UP;
		for (Direction direction : Direction.values())
			if (to.relative(direction).equals(from)) return direction;
		return Direction.UP;
	}

	public record ScheduledTick(BlockPos pos, Object type, long triggerTick)
	{
	}

	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

	@Override
	public BlockEntity getBlockEntity(BlockPos pos)
	{
		return this.blockEntities.get(pos);
	}

	/**
	 * Puts the block entity at its own position and tells it its level.
	 */
	public void setBlockEntity(BlockEntity blockEntity)
	{
		blockEntity.setLevel(this);
		this.blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	private final List<BlockPos> blockUpdatesSent = new ArrayList<>();

	/**
	 * Records the position whose block was sent to the clients watching it.
	 */
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags)
	{
		this.blockUpdatesSent.add(pos);
	}

	private DimensionType dimensionType = new DimensionType(-64, 384, 384, ResourceLocation.withDefaultNamespace("overworld"));

	@Override
	public DimensionType dimensionType()
	{
		return this.dimensionType;
	}

	public boolean isEmptyBlock(BlockPos pos)
	{
		return this.getBlockState(pos).isAir();
	}

	public final RandomSource random = RandomSource.create(0L);

	@Override
	public RandomSource getRandom()
	{
		return this.random;
	}

	private float rainLevel;
	private float thunderLevel;
	private final Set<BlockPos> skyBlocked = new HashSet<>();
	private RegistryAccess registryAccess = RegistryAccess.EMPTY;
	private final RecipeManager recipeManager = new RecipeManager();
	private final LevelLightEngine lightEngine = new LevelLightEngine();

	public float getRainLevel(float partialTick)
	{
		return this.rainLevel;
	}

	public void setRainLevel(float level)
	{
		this.rainLevel = level;
	}

	public float getThunderLevel(float partialTick)
	{
		return this.thunderLevel * this.getRainLevel(partialTick);
	}

	public void setThunderLevel(float level)
	{
		this.thunderLevel = level;
	}

	public boolean isRaining()
	{
		return this.getRainLevel(1.0F) > 0.2F;
	}

	public boolean isThundering()
	{
		return this.getThunderLevel(1.0F) > 0.9F;
	}

	/**
	 * Whether the position is open to the sky; the stand-in keeps the positions set otherwise.
	 */
	public boolean canSeeSky(BlockPos pos)
	{
		return !this.skyBlocked.contains(pos);
	}

	/**
	 * Stand-in only: marks a position as open to the sky or not.
	 */
	public void setCanSeeSky(BlockPos pos, boolean canSee)
	{
		if (canSee) this.skyBlocked.remove(pos);
		else this.skyBlocked.add(new BlockPos(pos.getX(), pos.getY(), pos.getZ()));
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving)
	{
		return this.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}

	public RegistryAccess registryAccess()
	{
		return this.registryAccess;
	}

	/**
	 * Stand-in only: sets what registryAccess gives.
	 */
	public void setRegistryAccess(RegistryAccess registryAccess)
	{
		this.registryAccess = registryAccess;
	}

	public RecipeManager getRecipeManager()
	{
		return this.recipeManager;
	}

	public LevelLightEngine getLightEngine()
	{
		return this.lightEngine;
	}

	/**
	 * The entities of the class whose boxes meet the area.
	 */
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> entityClass, AABB area)
	{
		List<T> found = new ArrayList<>();
		for (Entity entity : this.entities)
			if (entityClass.isInstance(entity) && entity.getBoundingBox().intersects(area)) found.add(entityClass.cast(entity));
		return found;
	}

	private final GameRules gameRules = new GameRules();

	public GameRules getGameRules()
	{
		return this.gameRules;
	}

	private final List<BlockPos> invalidatedCapabilities = new ArrayList<>();

	/**
	 * NeoForge: drops the capabilities cached for the position. The stand-in caches none; it keeps
	 * the positions in the order they were invalidated.
	 */
	public void invalidateCapabilities(BlockPos pos)
	{
		this.invalidatedCapabilities.add(pos);
	}

	/**
	 * Stand-in only: the positions whose capabilities were invalidated, in order.
	 */
	public List<BlockPos> getInvalidatedCapabilities()
	{
		return this.invalidatedCapabilities;
	}

	/**
	 * Removes the block as removeBlock does, first dropping what it drops when asked to.
	 */
	public boolean destroyBlock(BlockPos pos, boolean dropBlock)
	{
		BlockState state = this.getBlockState(pos);
		if (state.isAir()) return false;
		if (dropBlock) Block.dropResources(state, this, pos, this.getBlockEntity(pos));
		return this.removeBlock(pos, false);
	}

	/**
	 * The entities other than the given one whose boxes meet the area.
	 */
	public List<Entity> getEntities(Entity except, AABB area)
	{
		List<Entity> found = new ArrayList<>();
		for (Entity entity : this.entities)
			if (entity != except && entity.getBoundingBox().intersects(area)) found.add(entity);
		return found;
	}

	private final List<PlayedSound> playedSounds = new ArrayList<>();

	/**
	 * Records the sound; the stand-in plays nothing.
	 */
	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
		this.playedSounds.add(new PlayedSound(pos, sound, source, volume, pitch));
	}

	public List<PlayedSound> getPlayedSounds()
	{
		return this.playedSounds;
	}

	public record PlayedSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
	}

	/**
	 * The stand-in shows no particles.
	 */
	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
	{
	}

	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
		this.playSound(player, BlockPos.containing(x, y, z), sound, source, volume, pitch);
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state)
	{
		return this.setBlock(pos, state, 3);
	}

	private final List<SoundEvent> localSounds = new ArrayList<>();

	private final List<ParticleOptions> particles = new ArrayList<>();

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay)
	{
		this.localSounds.add(sound);
	}

	public List<SoundEvent> getSoundsPlayed()
	{
		return this.localSounds;
	}

	public List<ParticleOptions> getParticlesAdded()
	{
		return this.particles;
	}

	/**
	 * Every position of the stand-in level is loaded.
	 */
	public boolean hasChunkAt(BlockPos pos)
	{
		return true;
	}

	public boolean hasChunksAt(BlockPos from, BlockPos to)
	{
		return true;
	}

	/**
	 * What the block entity at the position provides in the context, as NeoForge's level
	 * extension looks it up for a hopper or pipe.
	 */
	public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context)
	{
		return capability.getCapability(this, pos, context);
	}

	public void removeBlockEntity(BlockPos pos)
	{
		this.blockEntities.remove(pos);
	}

	/**
	 * The stand-in level is lit fully everywhere.
	 */
	public int getMaxLocalRawBrightness(BlockPos pos)
	{
		return 15;
	}

	private final List<SoundPlayed> soundsPlayed = new ArrayList<>();

	private final List<LevelEventPlayed> levelEvents = new ArrayList<>();

	private long dayTime = 1000L;

	private boolean raining;

	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay)
	{
		this.schedule(pos, block, delay);
	}

	public DamageSources damageSources()
	{
		return DAMAGE_SOURCES;
	}

	private static final DamageSources DAMAGE_SOURCES = new DamageSources();

	public void setDayTime(long dayTime)
	{
		this.dayTime = dayTime;
	}

	public long getDayTime()
	{
		return this.dayTime;
	}

	public long getGameTime()
	{
		return this.dayTime;
	}

	/**
	 * Day is the first half of each 24000-tick day.
	 */
	public boolean isDay()
	{
		return Math.floorMod(this.dayTime, 24000L) < 12000L;
	}

	public void setRaining(boolean raining)
	{
		this.raining = raining;
	}

	/**
	 * Rain reaches every position while it rains; the stand-in has no heightmap or biomes.
	 */
	public boolean isRainingAt(BlockPos pos)
	{
		return this.raining;
	}

	/**
	 * True when a neighbour sends redstone power into the position, as the host reads it from the
	 * neighbours' signals.
	 */
	public boolean hasNeighborSignal(BlockPos pos)
	{
		for (Direction direction : Direction.values())
		{
			BlockPos neighbour = pos.relative(direction);
			if (this.getBlockState(neighbour).getSignal(this, neighbour, direction) > 0) return true;
		}
		return false;
	}

	public record SoundPlayed(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
	}

	public void levelEvent(Player player, int type, BlockPos pos, int data)
	{
		this.levelEvents.add(new LevelEventPlayed(player, type, pos, data));
	}

	public void levelEvent(int type, BlockPos pos, int data)
	{
		this.levelEvent(null, type, pos, data);
	}

	public List<LevelEventPlayed> getLevelEvents()
	{
		return this.levelEvents;
	}

	public record LevelEventPlayed(Player player, int type, BlockPos pos, int data)
	{
	}

	/**
	 * The stand-in sends entity events nowhere.
	 */
	public void broadcastEntityEvent(Entity entity, byte state)
	{
	}

	public ResourceKey<Level> dimension()
	{
		return OVERWORLD;
	}

	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")), ResourceLocation.withDefaultNamespace("overworld"));
}
