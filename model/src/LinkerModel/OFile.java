/*
 * A named object file that adds no features beyond its name.
 */
package LinkerModel;

public interface OFile extends LinkerModelElement {
}
