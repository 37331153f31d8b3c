package dallelin.core.common.setup;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Holder;

/**
 * A named entry of a roster, filled once its register hands back the holder for that name.
 */
public class RosterObject<T> implements Supplier<T>
{
	private final String id;
	private Supplier<? extends T> holder;

	protected RosterObject(String id)
	{
		this.id = id;
	}

	public static <T> RosterObject<T> of(String id)
	{
		return new RosterObject<>(id);
	}

	public String getId()
	{
		return this.id;
	}

	/**
	 * Registers the entry under its id and keeps the holder that the registrar returns.
	 */
	public void wrap(Function<String, ? extends Supplier<? extends T>> registrar)
	{
		this.holder = registrar.apply(this.id);
	}

	/**
	 * The registry holder of the entry, for the host calls that take one (effects, potions,
	 * attributes).
	 */
	@SuppressWarnings("unchecked")
	public Holder<T> holder()
	{
		if (this.holder instanceof Holder<?> registered) return (Holder<T>) registered;
		throw new IllegalStateException("Roster entry " + this.id + " has no registry holder");
	}

	/**
	 * Whether the entry has been registered, so that get() gives its value.
	 */
	public boolean isBound()
	{
		return this.holder instanceof Holder<?> registered ? registered.isBound() : this.holder != null;
	}

	@Override
	public T get()
	{
		if (this.holder == null) throw new IllegalStateException("Roster entry " + this.id + " was never registered");
		return this.holder.get();
	}
}
