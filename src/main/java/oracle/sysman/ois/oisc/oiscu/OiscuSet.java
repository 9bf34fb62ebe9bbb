package oracle.sysman.ois.oisc.oiscu;

import java.util.Enumeration;

/**
 * This is generic Set. It takes the name of the class of its members.
 * The set can have only one class type in it.
 */
 public class OiscuSet {

    /**
     * Rules on adding members come from OiscuUniqueVector, which may reject an element with
     * OiscuCannotAddException.
     */
    private OiscuUniqueVector m_oData;


    /**
     * Construct a empty set with class name className.
     * @param className A string which contains the name of
     *    the class from which the members of the set are defined.
     */

    public OiscuSet(String className)
    {
    	 m_oData =  new OiscuUniqueVector(className);
    }

    /**
     * Copy constructor
     * @param set A OiscuSet object whose members are copied.
     */
    public OiscuSet(OiscuSet set)
    {
    	// The new set gets its own vector with the same element class name; the members are added
    	// one by one.
    	m_oData = new OiscuUniqueVector(set.getElementClassName());
    	try
    	{
    		Enumeration elements = set.getMembers();
        	while(elements.hasMoreElements())
 	           m_oData.addElement(elements.nextElement());
    	}
    	catch(OiscuCannotAddException e)
    	{/*Catch this exception and eat it. This will never come. */}
    }

    /**
     * Gives the class name from which the members of the set are defined
     * @return A string which contains the class name of
     *    the elements of the set.
     */
 	public String getElementClassName()
 	 {
 	  return(m_oData.getElementClassName());
 	 }

    /**
     *  Returns an Enumeration of elements of the set
     */
    public Enumeration getMembers()
    {
      return(m_oData.elements());
    }

    public void
    setData(OiscuUniqueVector val)
    {
       // Replaces the vector without checking its element class name.
       this.m_oData = val;
    }

    public OiscuUniqueVector
    getData()
    {
       return(m_oData);
    }

    public int
    getSize()
    {
       return(m_oData.size());
    }
   /* Converts the contents of the set to a string */
    public String toString()
    {
      int i=1;
      StringBuffer buffer = new StringBuffer();
      Enumeration elements = this.getMembers();
      while(elements.hasMoreElements())
    {
      buffer.append("Elem [" + i++ + "] is " + elements.nextElement() + "\n");
    }
    return buffer.toString();
    }

    public boolean isMember(Object elem)
    {
      boolean bFound=false;
      // A null vector, which setData allows, means no members.
      if(m_oData != null)
       return(m_oData.contains(elem));
      return bFound;
    }
    public static OiscuSet	getUnion(OiscuSet firstSet, OiscuSet secondSet)
    {
    	return (firstSet.getUnion(secondSet));
    }
    public OiscuSet	getUnion(OiscuSet otherSet)
    {
    	// create a copy of this OiscuSet
    	OiscuSet unionSet = new OiscuSet(this);
    	//Get the enumeration to  the other set
    	Enumeration elements = otherSet.getMembers();
    	while(elements.hasMoreElements())
    	{
           try
   			{
   			  unionSet.addMember(elements.nextElement());
   			}
   			catch(OiscuCannotAddException e)
   			{}
    	}
    	return unionSet;
   }
   public static OiscuSet getIntersection(OiscuSet firstSet, OiscuSet secondSet)
   {
   	return firstSet.getIntersection(secondSet);
   }
   // Returns Intersection of two sets. Logically it is set
   // of the common elements of two sets.
   public OiscuSet getIntersection(OiscuSet otherSet)
   {
   	//If the class names are different return null
   	if(!this.getElementClassName().equals(otherSet.getElementClassName()))
   	  return null;
   	OiscuSet intersectionSet = new OiscuSet(this.getElementClassName());
   	Enumeration elements;
   	OiscuSet secondSet;
   	// Iterates the smaller set and probes the larger one, so the number of membership tests equals
   	// the smaller size.
   	if(this.getSize() < otherSet.getSize())
   	{
   	 elements = this.getMembers();
   	 secondSet = otherSet;
   	}
   	else
   	{
   	 elements = otherSet.getMembers();
   	 secondSet = this;
   	}
   	try
   	{
   	 while(elements.hasMoreElements())
   	 {
   	 	Object elem=elements.nextElement();
   	 	if(secondSet.isMember(elem))
   	 	  intersectionSet.addMember(elem);
   	 }
   	}
   	catch(OiscuCannotAddException e)
   	{}
   	return intersectionSet;
   }


    public void addMember(Object elem) throws OiscuCannotAddException
    {
     m_oData.addElement(elem);
    }
    public void removeMember(Object elem) throws OiscuCannotAddException
    {
     m_oData.removeElement(elem);
    }
    /**
     * Shares the other set's vector, so later changes through either set are seen by both.
     */
    public void copyFrom(OiscuSet set)
    {// Just copies the address
    	m_oData = set.m_oData;
    }


    /**
     * Sample driver that runs through the set operations on String members.
     */
    public static void main(String args[])
    {
    	try
    	{
		  OiscuSet setA = new OiscuSet("java.lang.String");
		  OiscuSet setB = new OiscuSet("java.lang.String");

		  setA.addMember("Mem11");
		  setA.addMember("Mem2");
		  setA.addMember("Mem21");
		  setA.addMember("Mem22");
		  setA.addMember("Mem32");
		  setA.addMember("Mem322");

		  setB.addMember("Mem11");
		  setB.addMember("Mem22");
		  setB.addMember("Mem3");
		  setB.addMember("Mem32");
		  System.out.println("SetA:\n" + setA.toString());
		  System.out.println("SetB :\n" +setB.toString());
		  System.out.println("\nUnion:\n" +setA.getUnion(setB));
		  System.out.println("\nTwo set Union:\n" + getUnion(setB,setA));
		  System.out.println("\nIntersection:\n"  + setA.getIntersection(setB));
		  System.out.println("\nTwo set Intersection:\n"  + getIntersection(setA,setB));
		  System.out.println("SetA:\n" + setA);
		  System.out.println("SetB :\n" +setB);
		  System.out.println("SetB class name:" + setB.getElementClassName());
		  System.out.println("SetB copy constrcutor :\n" + new OiscuSet(setB));
		  OiscuUniqueVector setData= new OiscuUniqueVector("java.lang.String");
		  setData.addElement("M1");
		  setData.addElement("M2");
		  setData.addElement("M3");
		  setB.setData(setData);
		  System.out.println("SetB after setData :\n" +setB);
		  System.out.println("SetB SIZE :\n" +setB.getSize());
		  System.out.println("SetB isMember(M1) :\n" +setB.isMember("M1"));
		  setB.removeMember("M3");
		  System.out.println("SetB isMember(M3) :\n" +setB.isMember("M3"));

		  setA.copyFrom(setB);
		  System.out.println("SetA after copyFrom :\n" +setA.toString());
		  Enumeration elements = setB.getMembers();
		  while(elements.hasMoreElements())
		    System.out.println("Mem " + elements.nextElement());
    	}
    	catch(OiscuCannotAddException exp)
    	{
    		System.out.println(exp);
    	}
    }
 }
