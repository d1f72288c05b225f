/*
 * A named input section that adds no features beyond its name.
 */
package LinkerModel;

public interface ISection extends LinkerModelElement {
}
