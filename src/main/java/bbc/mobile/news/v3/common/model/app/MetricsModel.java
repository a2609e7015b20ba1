/*
 * Immutable pair of id and name with value equality on both fields, so it can serve as a map key
 * or set element.
 */
package bbc.mobile.news.v3.common.model.app;

import bbc.mobile.news.v3.common.util.Objects;

public class MetricsModel
{
	public final String name;
	public final String id;

	public MetricsModel(String id, String name)
	{
		this.name = name;
		this.id = id;
	}

	@Override
	public boolean equals(Object o)
	{
		// Assumes this object's name and id are non-null; instanceof already rejects a null
		// argument.
		return o != null && o instanceof MetricsModel && name.equals(((MetricsModel) o).name) && id.equals(((MetricsModel) o).id);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(name, id);
	}
}
