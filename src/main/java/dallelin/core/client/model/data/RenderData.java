package dallelin.core.client.model.data;

import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * The data a composite model is drawn with, read by DataKeys.
 */
public final class RenderData
{
	private final ModelData data;

	private RenderData(ModelData data)
	{
		this.data = data;
	}

	public static RenderData of(ModelData data)
	{
		return new RenderData(data == null ? ModelData.EMPTY : data);
	}

	/**
	 * Whether the key holds a value; a key set to null counts as absent.
	 */
	public <T> boolean has(DataKeys.Key<T> key)
	{
		return this.data.has(key) && this.data.get(key) != null;
	}

	/**
	 * The value under the key, or null.
	 */
	public <T> T get(DataKeys.Key<T> key)
	{
		return this.data.get(key);
	}
}
