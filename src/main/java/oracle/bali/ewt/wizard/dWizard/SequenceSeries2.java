package oracle.bali.ewt.wizard.dWizard;

import java.util.NoSuchElementException;

import oracle.bali.ewt.wizard.WizardPage;

/**
 * Presents a sequence of WizardSequence2s.
 */

public class
  SequenceSeries2
extends AbstractWizardSequence
{
  public
  SequenceSeries2()
  {
    this(null);
  }

  public
  SequenceSeries2(
    WizardSequence2[] series
    )
  {
    // Created before setSeries, which registers it on each sequence.
    _listener = new Listener();

    setSeries(series);
  }

  /**
   * Sets the series to be displayed.  If this model already
   * contains a sequence of series they are removed and
   * a pages-removed event is fired.  Then the new series is
   * set and a pages-added event is fired.
   */
  public void
  setSeries(
    final WizardSequence2[] series
    )
  {
    // The removed event fires while _series still holds the old sequences, so the count covers the
    // old pages.
    if (_series != null)
    {
      // throw away all our pages, we're starting from scratch (pages removed)
      fireWizardSequenceEvent(2001,
                              0, getPageCount());

      for (int i = 0; i < _series.length; i++)
      {
        _series[i].removeWizardSequenceListener(_listener);
      }
    }

    if (series == null)
    {
      // A null series becomes a single empty sequence, so _series is never null afterwards.
      final WizardSequence2[] s2 = new WizardSequence2[1];
      s2[0] = (WizardSequence2) NullSequence.getWizardSequence();
      _series = s2;
    }
    else
    {
      _series = series;
    }

    // Reset before the added event, so listeners reacting to it see the first sequence.
    _index = 0;

    // pages added
    fireWizardSequenceEvent(2000,
                            0, getPageCount());

    // Listening on the new sequences starts only after the combined added event has fired.
    for (int i = 0; i < _series.length; i++)
    {
      _series[i].addWizardSequenceListener(_listener);
    }
  }

  public WizardSequence2[]
  getSeries()
  {
    return _series;
  }

  /**
   * Implemented as specified in <code>WizardSequence</code>.
   * The first page in this sequence is the first page of the
   * first sequence in the series.
   */
  public void
  goToFirstPage()
  {
    _index = 0;
    _series[0].goToFirstPage();

    // The first sequence may have no current page; getNextPage finds a later non-empty one and
    // goForward moves there.
    if ((getCurrentPage() == null) && (getNextPage() != null))
    {
      // skip forward to the first available page
      goForward();
    }
  }

  /**
   * Implemented as specified in <code>WizardSequence</code>.
   * The last page in this sequence is the last page of the
   * last sequence in the series.
   */
  public void
  goToLastPage()
  {
    _index = _series.length - 1;
    _series[_index].goToLastPage();

    if ((getCurrentPage() == null) && (getPreviousPage() != null))
    {
      // skip back to the last available page
      goBackwards();
    }
  }

  /**
   * Implemented as specified in <code>WizardSequence</code>.
   */
  public void
  goForward()
  {
    final int index = _index;

    if (_series[index].getNextPage() != null)
    {
      _series[index].goForward();
    }
    else
    {
      do
      {
        // Empty sequences are skipped. Running past the end throws NoSuchElementException with
        // _index left on the last sequence, so callers check getNextPage first, as goToFirstPage
        // does.
        if (_index == _series.length - 1)
        {
          // we're at the last page
          throw new NoSuchElementException();
        }

        // skip to the first page of the next sequence in the series
        _series[++_index].goToFirstPage();
      }
      while (getCurrentPage() == null);
    }
  }

  /**
   * Implemented as specified in <code>WizardSequence</code>.
   */
  public void
  goBackwards()
  {
    final int index = _index;

    if (_series[index].getPreviousPage() != null)
    {
      _series[index].goBackwards();
    }
    else
    {
      do
      {
        // Empty sequences are skipped. Running past the start throws NoSuchElementException with
        // _index left at 0.
        if (_index == 0)
        {
        // we're at the first page
          throw new NoSuchElementException();
        }

        // skip to the last page of the previous sequence in the series
        _series[--_index].goToLastPage();
      }
      while (getCurrentPage() == null);
    }

  }

  /**
   * Implemented as specified in <code>WizardSequence</code>.
   * Following sequences that are looked at are moved to their
   * first page.
   */
  public WizardPage
  getNextPage()
  {
    // A local index keeps _index unchanged, yet each later sequence looked at is moved to its
    // first page.
    int index = _index;
    WizardPage nextPage = _series[index].getNextPage();
    
    while (
           (nextPage==null) && 
           (index < _series.length - 1))
    {
      _series[++index].goToFirstPage();
      nextPage = _series[index].getCurrentPage();
    }

    return nextPage;
  }

  /**
   * Implemented as specified in <code>WizardSequence</code>.
   * Preceding sequences that are looked at are moved to their
   * last page.
   */
  public WizardPage
  getPreviousPage()
  {
    int index = _index;
    WizardPage prevPage = _series[index].getPreviousPage();

    while ((prevPage == null) && (index > 0))
    {
      // Each earlier sequence looked at is moved to its last page, though _index is unchanged.
      _series[--index].goToLastPage();
      prevPage = _series[index].getCurrentPage();
    }

    return prevPage;
  }

  /**
   * Implemented as specified in <code>WizardSequence</code>
   */
  public WizardPage
  getCurrentPage()
  {
    return _series[_index].getCurrentPage();
  }

  /**
   * The total number of pages in this sequence which is
   * the sum of the page counts in each sequence.
   */
  public int
  getPageCount()
  {
    int count = 0;

    for (int i = 0; i < _series.length; i++)
    {
      count += _series[i].getPageCount();
    }

    return count;
  }

  /**
   * Returns the WizardPage at the specified index.  Note that
   * this method does not alter the current selection.
   */
  public WizardPage
  getPageAt(
    int index
    )
  {
    int i, length = _series.length;

    for (i = 0; i < length; i++)
    {
      // With page counts 3, 2, 4 and index 6, the loop skips 3 then 2, giving page 1 of the third
      // sequence. An index at or past the total gives null.
      if (index < _series[i].getPageCount())
      {
        break;
      }
      else
      {
        index -= _series[i].getPageCount();
      }
    }

    if (i < length)
    {
      return _series[i].getPageAt(index);
    }
    else
    {
      return null;
    }
  }

  /**
   * Scans each WizardSequence and calls its <code>selectPage</code>
   * method.  When a sequence has selected the page it returns true
   * and this is passed up to the caller.<p>
   */
  public boolean selectPage(WizardPage page)
  {
     int seriesLength = _series.length;
     boolean selected=false;

     // Stops at the first sequence that accepts the page.
     for (int i=0; !selected && i < seriesLength; i++)
     {
       selected = _series[i].selectPage(page);

       if (selected)
       {
         _index = i;
       }
     }

     return selected;
  }
  
  ////////////////////////////////////
  private
  class Listener
   implements
     WizardSequenceListener
  {
    /**
     * Since we are only propagating events to the Wizard we
     * must supply a page index relative to the sequence of
     * all the pages in this series rather than just to the
     * WizardSequence which has had pages added.
     */
    public void pagesAdded(WizardSequenceEvent e)
    {
      final WizardSequence2 wizardSequence = e.getWizardSequence();
      int offset = 0;
      // The offset is the sum of the page counts of the sequences before the source; e.g. counts 3
      // and 2 ahead of it and a local start of 1 give 6. The event id is forwarded unchanged.
      for (int i = 0;
        i < _series.length && wizardSequence != _series[i]; i++)
      {
        offset += _series[i].getPageCount();
      }
      fireWizardSequenceEvent(e.getID(), offset + e.getStartIndex(),
                              e.getPageCount());
    }

    public void pagesRemoved(WizardSequenceEvent e)
    {
      final WizardSequence2 wizardSequence = e.getWizardSequence();
      int offset = 0;

      // Same offset rule; only preceding sequences are counted, so the removal itself does not
      // shift the offset.
      for (int i = 0;
        i < _series.length && wizardSequence != _series[i]; i++)
      {
        offset += _series[i].getPageCount();
      }

      fireWizardSequenceEvent(e.getID(), offset + e.getStartIndex(),
                              e.getPageCount());
    }
  }
  ///////////////////////////

  private WizardSequence2[] _series;
  private int               _index;
  private Listener          _listener;
}
