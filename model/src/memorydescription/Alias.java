/*
 * A named region definition that refers to one Region.
 */
package memorydescription;

public interface Alias extends RegionDefinition {

	Region getRegion();
}
