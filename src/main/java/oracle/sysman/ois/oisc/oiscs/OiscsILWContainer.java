package oracle.sysman.ois.oisc.oiscs;

/**
 * An interface to be implemented by all such classes (that use the ILW framework) which can act as containment
 * classes for other elements in containment hierarchy.  The container object has to be of this type.
 */
public interface OiscsILWContainer
{
  /**
   * Interface fields are implicitly public static final. The codes are distinct, with 18 and 19
   * left unassigned. UNKNOWN_TYPE is -1, so it can never clash with a real type.
   */
  public int UNKNOWN_TYPE = -1;
  public int COMP_CONSTANT = 0;
  public int COMP_VARIABLE = 1;
  public int INST_VARIABLE = 2;
  public int ACTION_WRAPPER = 3;
  public int DIALOG_WRAPPER = 4;
  public int FNQUERYBASE_WRAPPER = 5;
  public int CONDITION_WRAPPER = 6;
  public int COMPONENT = 7;
  public int CONFIG_ARG_ELEM = 8;
  public int CONFIG_TOOL = 9;
  public int README = 10;
  public int DEPMODE = 11;
  public int DEPRULE = 12;
  public int FILE_GROUP = 13;
  public int CODE_BLOCK = 14;
  public int LANGUAGE_GROUP = 15;
  public int PATCH = 16;
  public int PATCHSET = 17;
  public int PATCH_BASE_CONSTANT = 20;
  public int PATCH_BASE_VARIABLE = 21;
  public int DEPENDEE_INFO_OBJECT = 22;
  public int DESTLOCVAR_OFFSET = 23;

  /** Returns the underlying container type */
  public int getContainerType();

  /**
   * Returns the name of the container
   */
  public String getName();

  /**
   * Implements the equals method
   * 
   * @param oOther The other object to be compared
   * @return true if it is indeed equal to this, false otherwise
   */
  public boolean equals(Object oOther);

}
