/*
 * Stand-in for the Minecraft host class Brain: the memories of a mob. It keeps what is set. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity>
{
	private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

	public <U> void setMemory(MemoryModuleType<U> type, U value)
	{
		if (value == null) this.memories.remove(type);
		else this.memories.put(type, value);
	}

	public <U> void eraseMemory(MemoryModuleType<U> type)
	{
		this.memories.remove(type);
	}

	@SuppressWarnings("unchecked")
	public <U> Optional<U> getMemory(MemoryModuleType<U> type)
	{
		return Optional.ofNullable((U) this.memories.get(type));
	}

	public boolean hasMemoryValue(MemoryModuleType<?> type)
	{
		return this.memories.containsKey(type);
	}
}
