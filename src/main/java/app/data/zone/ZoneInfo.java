/*
 * Serializable read-only view of a zone: id, area, color, vehicle type names, work hours as lists
 * of integers, timezone and priority.
 */
package app.data.zone;

import java.io.Serializable;
import java.util.List;

import tormevan.core.data.map.Area;

public interface ZoneInfo extends Serializable {
    int getId();

    Area getArea();

    String getColor();

    List<String> getVehicleTypes();

    List<List<Integer>> getWorkHours();

    String getTimezone();

    int getPriority();
}
