package dallelin.terraqueous.common.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;

/**
 * A boat of one of the mod's woods. The variant is synced to clients, where the renderer picks
 * the texture and model from it, and saved with the boat under "Variant".
 */
public class EntityBoat extends Boat
{
	private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.defineId(EntityBoat.class, EntityDataSerializers.INT);

	public EntityBoat(EntityType<? extends Boat> type, Level world)
	{
		super(type, world);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder)
	{
		super.defineSynchedData(builder);
		builder.define(DATA_VARIANT, 0);
	}

	public EnumBoatVariant getBoatVariant()
	{
		return EnumBoatVariant.byId(this.entityData.get(DATA_VARIANT));
	}

	public void setBoatVariant(EnumBoatVariant variant)
	{
		this.entityData.set(DATA_VARIANT, variant.ordinal());
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag)
	{
		super.addAdditionalSaveData(tag);
		tag.putString("Variant", getBoatVariant().getName());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag)
	{
		super.readAdditionalSaveData(tag);
		if (tag.contains("Variant")) setBoatVariant(EnumBoatVariant.byName(tag.getString("Variant")));
	}
}
