package oracle.bali.ewt.wizard.dWizard;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardPage;

/**
 * The Wizard is used to present a sequence of WizardPages
 * to the user. The user progresses backwards and forwards
 * through the pages but is constrained to the sequence
 * defined by the pages.<p>
 *
 * The pages and their order are supplied by a
 * <code>WizardSequence</code>. Pages of a plain
 * <code>WizardSequence</code> are added to the Wizard only when
 * they are reached, and roadmaps are not supported for them.
 * Pages of a <code>WizardSequence2</code> are all added up front
 * and kept in step through <code>WizardSequenceEvent</code>s.
 */

public class 
  DWizard
extends Wizard
{
  public 
  DWizard()
  {
    // Starts on the shared empty sequence rather than null, so methods that read _sequence always
    // have an object to call.
    this(NullSequence.getWizardSequence());
  }
  
  public
  DWizard(
    WizardSequence sequence
    )
  {
    // _sequence is still null here, so setSequence takes the replacement branch but removes no
    // pages.
    setSequence(sequence);
  }
  
  /**
   * Sets the sequence to be displayed by this Wizard<p>
   * Restarts the Wizard by calling <code>restart</code>.<p>
   * If this is a two-dimensional Wizard then the Pages
   * supplied by this sequence are added to the Wizard.<p>
   * When a previous sequence is replaced, all Pages are removed
   * from the Wizard regardless of whether they were added by 
   * a call to <code>addPage</code> or as part of a two-dimensional 
   * model.<p>
   * @param sequence specifies the sequence this Wizard manages 
   */
  public void setSequence(WizardSequence sequence)
  {
    // Passing the current sequence again skips page and listener setup, but the Wizard is still
    // restarted below.
    if (sequence != _sequence)
    {
      if (_sequence != null)
      {
        if ( _sequence instanceof WizardSequence2 && _listener != null )
          ((WizardSequence2)_sequence).removeWizardSequenceListener(_listener);
        // throw away all our pages, we're starting from scratch:
        removeAllPages();
      }
      
      // fall back to the empty sequence when none is given
      if ( sequence == null )
      {
        sequence = NullSequence.getWizardSequence();
      }
      
      _sequence = sequence;
      
      // two dimensional pages have to be added in the wizard
      // so that the necessary renderers may be displayed
      if ( sequence instanceof WizardSequence2 )
      {
        final WizardSequence2 series2 = (WizardSequence2)sequence;

        for( int i = 0, total = series2.getPageCount(); i < total; i++ )
        {
          // Every page of a two-dimensional sequence goes into the Wizard now, in sequence order,
          // so Wizard-held indices match the sequence's.
          addPage(series2.getPageAt(i));
        }

        // add a listener so we know if any other pages are added
        // or removed later
        if ( _listener == null )
        {
          // One listener is reused for every sequence this Wizard is given.
          _listener = new Listener();
        }

        series2.addWizardSequenceListener(_listener);

      }
      else if (isRoadmapVisible())
      {
        // roadmap is not allowed
        setRoadmapVisible(false);
      }
    }
    
    // restart wizard and select first Page
    restart();
  }
  
  /**
   * Gets the sequence of pages displayed by this Wizard.<p>
   */
  public WizardSequence getSequence()
  {
    return _sequence;
  }
  
  /**
   * Moves to the previous page in the sequence, if there is one.
   */
  public void goBackwards()
  {
    // Asks the sequence rather than the Wizard, since a plain sequence's neighbouring page may not
    // have been added yet.
    if (_sequence.getPreviousPage()!=null)
      doPrevious();
  }
  
  /**
   * Moves to the next page in the sequence, if there is one.
   */
  public void goForward()
  {
    if (_sequence.getNextPage()!=null)
      doNext();
  }

  /**
   * Enables the backward and forward buttons according to
   * their pagination.
   * @private 
   */
  public void enableButtons()
  {
    super.enableButtons();
  }
  
  /**
   * Restarts the Wizard.<p>
   * This method resets the Wizard,
   * goes to the first page in the sequence and
   * selects that page.<p>
   */
  public void restart()
  {
    reset();
    // Moved to the start and the index zeroed before selecting, so selectPage takes its
    // current-page branch and adds the page at index 0.
    _sequence.goToFirstPage();
    _currentIndex = 0;
    WizardPage page = _sequence.getCurrentPage();
    // An empty sequence has no current page, so nothing is selected.
    if (page != null)
      selectPage(page, false);
  }
  
  /**
   * Returns the index of the selected WizardPage.<p>
   * Indices are numbered from 0 to pageCount-1.<p>
   */
  public int getCurrentPageIndex()
  {
    // For a plain sequence the Wizard holds only the pages reached so far, so its own index can
    // differ; _currentIndex, kept by selectPage, is used instead.
    return getSequence() instanceof WizardSequence2 ?
           super.getCurrentPageIndex() :
           _currentIndex;
  }

  /**
   * Returns the number of pages contained within the
   * sequence.<p>
   */
  public int getPageCount()
  {
    return _sequence.getPageCount();
  }

  /**
   * Returns the page next in sequence to the supplied
   * WizardPage, null if none or if the supplied page is null.
   */
  public WizardPage getNextPage(WizardPage page)
  {
    if (page == null)
      return null;

    // For a plain sequence the argument is only checked for null; the result is the page after the
    // sequence's current position.
    return _sequence instanceof WizardSequence2 ?
          super.getNextPage(page) :
          _sequence.getNextPage();
  }
  
  /**
   * Returns the page previous in sequence to the supplied
   * WizardPage, null if none or if the supplied page is null.
   */
  public WizardPage getPreviousPage(WizardPage page)
  {
    if (page == null)
      return null;

    return _sequence instanceof WizardSequence2 ?
           super.getPreviousPage(page) :
           _sequence.getPreviousPage();
  }
  
  /**
   * Returns the WizardPage at the specified index.
   */
  public WizardPage getPageAt(
    int index
    )
  {
    if ( _sequence instanceof WizardSequence2 )
    {
      return ((WizardSequence2)_sequence).getPageAt(index);
    }
    else
    {
      try
      {
        // Looks only among pages already added to this Wizard; an index past them gives null
        // instead of an exception, and _checkAdded uses that as its insertion anchor.
        return super.getPageAt(index);
      }
      catch (ArrayIndexOutOfBoundsException e)
      { 
        return null;
      } 
    }
  }

  /**
   * Roadmaps are only visible when the sequence is a
   * <code>WizardSequence2</code>. Otherwise, if the caller attempts
   * to set this true we will silently set it false.
   */
  public void setRoadmapVisible(
    boolean b
    )
  {
    if (b
        && 
        !(getSequence() instanceof WizardSequence2))
    {
      // Forced off for a plain sequence, whose pages are not all held by the Wizard.
      b = false;
    }
    
    super.setRoadmapVisible(b);
  }
    
  /**
   * Disposes of the resources used by this Wizard and drops
   * its sequence and listener.
   */
  public void dispose()
  {
    super.dispose();
    _sequence = null;
    // -1 marks that there is no current page after dispose.
    _currentIndex = -1;
    _listener = null;
  }
 
 /**
  * Select the supplied WizardPage.<p>
  * This method is slightly more complex than that of the 
  * super class.  For a plain sequence the page must be the next,
  * previous or current Page of the sequence; the sequence is moved
  * accordingly and the page is added to the Wizard if needed.<p>
  * This method is overridden because Wizards pages whose model
  * is based on <code>WizardSequence</code> are not added to the Wizard
  * up front, unlike <code>WizardSequence2</code> pages.  
  */  
  protected void selectPage(WizardPage page, boolean supressBeep)
  {
    if ( page != getSelectedPage() &&
         page != null )
    {
      if ( _sequence instanceof WizardSequence2 )
      {
        // series pages all added
        ((WizardSequence2)_sequence).selectPage(page);

      }
      else if (page == _sequence.getNextPage())
      {
        // The index moves first, so the page is inserted before the page the Wizard holds at its
        // new position, or with a null anchor when there is none.
        _checkAdded(page, ++_currentIndex);
        // The sequence moves only after the comparisons, since moving it changes what getNextPage
        // and getPreviousPage return.
        _sequence.goForward();

      }
      else if (page == _sequence.getPreviousPage())
      {
        _checkAdded(page, --_currentIndex);
        _sequence.goBackwards();

      }
      else if ( page == _sequence.getCurrentPage() )
      {
        _checkAdded(page, _currentIndex);

      }
    }
    
    // Runs on every path, including a page that matches none of the branches above.
    super.selectPage(page, supressBeep);
  }

  /**
   * check that the page has been added because
   * WizardPage that aren't added to the model
   * can't be displayed.
   */
  private void _checkAdded(WizardPage page, int index)
  {
    // Pages that are already children of this Wizard are not added twice.
    if ( page != null &&
         page.getParent() != this )
    {
      addPage(page, getPageAt(index));
    }
  }

  /**
   * Returns the page at the supplied index as held by the Wizard
   * itself, bypassing the sequence.
   */
  private WizardPage _getPageAt(
    int index
    )
  {
    return super.getPageAt(index);
  }

  /////////////////////////////////////////
  // private section
  ////////////////////////////////////////

  private WizardSequence _sequence;
  private int _currentIndex;
  
  private Listener _listener;

  private class Listener 
  implements WizardSequenceListener
  {
    /**
     * Called when pages have been added to the sequence.
     * <p>
     * @param e The event.
     */
    public void pagesAdded(
      WizardSequenceEvent e
      )
    {
      int index = e.getStartIndex();
      int end   = index + e.getPageCount();
      WizardSequence2 series = e.getWizardSequence();
      // The anchor is taken once, before inserting, so all new pages land in order ahead of the
      // page formerly at the start index; e.g. start 2, count 3 puts series pages 2 to 4 before
      // the old page 2.
      WizardPage page = _getPageAt(index);

      for ( ; index < end; index++ )
      {
        addPage(series.getPageAt(index), page);
      }
    }

    /**
     * Called when pages are removed from the sequence.
     * <p>
     * @param e The event.
     */
    public void pagesRemoved(
      WizardSequenceEvent e
      )
    {
      int index = e.getStartIndex();

      for ( int i = 0, total = e.getPageCount(); i < total; i++ )
      {
        // Always the start index, because each removal shifts later pages down; e.g. start 1,
        // count 2 removes the pages formerly at 1 and 2.
        removePage(_getPageAt(index));
      }
    }
  }
}
