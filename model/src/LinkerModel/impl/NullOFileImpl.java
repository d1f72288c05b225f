package LinkerModel.impl;

/**
 * The empty entry of an object file combo: an object file without a name.
 */
public class NullOFileImpl extends OFileImpl {
}
