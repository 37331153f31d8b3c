/*
 * Holds the passage status for subclasses; it starts as CLOSED and falls back to CLOSED if it is
 * read while null.
 */
package dallelin.terraqueous.common.tileentity;

public abstract class TileEntityTypePassageBase extends TileEntityTypeBase
{
	private EnumPassageStatus status = EnumPassageStatus.CLOSED;

	public void setDefaultStatus()
	{
		this.status = EnumPassageStatus.CLOSED;
	}

	protected EnumPassageStatus getStatus()
	{
		if (this.status == null)
		{
			setDefaultStatus();
		}

		return this.status;
	}

	protected void setStatus(EnumPassageStatus status)
	{
		this.status = status;
	}
}
