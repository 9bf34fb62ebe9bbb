/*
 * Maps numeric string ids to absolute classpath paths of image files, as a list resource bundle
 * that OisruImage can load and query. OisruImage.setPackage builds the bundle name from its
 * package, a dot, its facility and "Img", so the default package with facility "Oisru" gives
 * "oracle.sysman.ois.oisr.oisru.OisruImg", which is this class. OisruImage.getImage then calls
 * getString with an id such as "1603" and gets back
 * "/oracle/sysman/ois/oisr/oisru/images/Save.gif". getImageFromString resolves that path with
 * Class.getResource, where the leading slash makes it resolve from the classpath root rather than
 * from OisruImage's package, and hands the URL to OisruImageLoader. For a non-default locale,
 * ResourceBundle.getBundle first looks for locale-suffixed subclasses such as OisruImg_fr and
 * falls back to this base bundle when none exist.
 */
package oracle.sysman.ois.oisr.oisru;

import java.util.ListResourceBundle;

/**
 * Array of image URLs.
 * Paths are absolute classpath resource paths.
 *
 */
public class OisruImg extends ListResourceBundle implements OisruImgID
{
    /**
     * ListResourceBundle calls this on the first lookup and builds its key-to-value map from the
     * rows it returns. Each row is a two-element pair of key and value. A null key or value in any
     * row makes that loading fail with a NullPointerException. Every value must be a String,
     * because OisruImage reads entries through getString, which casts the stored object to String.
     * An id with no row makes getString throw MissingResourceException, which OisruImage.getImage
     * turns into a null image.
     */
    public Object[][] getContents ()
    {
        // Returns the shared static array itself, not a copy, so the rows declared below are
        // exactly what every lookup in this bundle sees. Row order does not affect lookups,
        // because entries are found by key. Several different ids may name the same image path;
        // for example, "1621" and "1627" both map to AddDecision.gif.
        return contents;
    }

    /**
     * The contents array.
     */
    final static Object[][] contents = {
        { "1500"                                      , "/oracle/sysman/ois/oisr/oisru/images/ajanta.gif"                          },
        { "1501"                                      , "/oracle/sysman/ois/oisr/oisru/images/splashScr.jpg"                       },

    // tool bar button images
        { "1601"                                      , "/oracle/sysman/ois/oisr/oisru/images/New.gif"                             },
        { "1602"                                      , "/oracle/sysman/ois/oisr/oisru/images/Open.gif"                            },
        { "1603"                                      , "/oracle/sysman/ois/oisr/oisru/images/Save.gif"                            },
        { "1604"                                      , "/oracle/sysman/ois/oisr/oisru/images/Close.gif"                           },
        { "1605"                                      , "/oracle/sysman/ois/oisr/oisru/images/Stage.gif"                           },
        { "1624"                                      , "/oracle/sysman/ois/oisr/oisru/images/StageStop.gif"                       },
        { "1606"                                      , "/oracle/sysman/ois/oisr/oisru/images/Import.gif"                          },
        { "1607"                                      , "/oracle/sysman/ois/oisr/oisru/images/DeleteButton.gif"                    },
        { "1608"                                      , "/oracle/sysman/ois/oisr/oisru/images/CopyButton.gif"                      },
        { "1609"                                      , "/oracle/sysman/ois/oisr/oisru/images/MoveButton.gif"                      },
        { "1610"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddFile.gif"                         },
        { "1611"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddFileGroup.gif"                    },
        { "1612"                                      , "/oracle/sysman/ois/oisr/oisru/images/Files.gif"                           },
        { "1613"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddDependency.gif"                   },
        { "1614"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddDependencyGroup.gif"              },
        { "1615"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddDepMode.gif"                      },
        { "1616"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddVariable.gif"                     },
        { "1625"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddConstant.gif"                     },
        { "1617"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddTools.gif"                        },
        { "1618"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddReadMe.gif"                       },
        { "1619"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddDialog.gif"                       },
        { "1620"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddAction.gif"                       },
        { "1621"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddDecision.gif"                     },
        { "1627"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddDecision.gif"                     },
        { "1622"                                      , "/oracle/sysman/ois/oisr/oisru/images/CodeBlock.gif"                      },
        { "1626"                                      , "/oracle/sysman/ois/oisr/oisru/images/CommentBlock.gif"                      },
        { "1623"                                      , "/oracle/sysman/ois/oisr/oisru/images/Help.gif"                            },

    // legend tree node icon images
        { "1700"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompFolderExpanded.gif"              },
        { "1701"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompFolderCollapsed.gif"             },
        { "1702"                                      , "/oracle/sysman/ois/oisr/oisru/images/ComponentExpanded.gif"               },
        { "1703"                                      , "/oracle/sysman/ois/oisr/oisru/images/Component.gif"                       },
        { "1704"                                      , "/oracle/sysman/ois/oisr/oisru/images/ImportedComponentExpanded.gif"       },
        { "1705"                                      , "/oracle/sysman/ois/oisr/oisru/images/ImportedComponent.gif"               },
        { "1706"                                      , "/oracle/sysman/ois/oisr/oisru/images/FileGroupFolderExpanded.gif"         },
        { "1707"                                      , "/oracle/sysman/ois/oisr/oisru/images/FileGroupFolderCollapsed.gif"        },
        { "1708"                                      , "/oracle/sysman/ois/oisr/oisru/images/FileGroup.gif"                       },
        { "1709"                                      , "/oracle/sysman/ois/oisr/oisru/images/FileGroup.gif"                       },
        { "1710"                                      , "/oracle/sysman/ois/oisr/oisru/images/LangGroup.gif"                       },
        { "1711"                                      , "/oracle/sysman/ois/oisr/oisru/images/LangGroup.gif"                       },
        { "1712"                                      , "/oracle/sysman/ois/oisr/oisru/images/DepFolderExpanded.gif"               },
        { "1713"                                      , "/oracle/sysman/ois/oisr/oisru/images/DepFolderCollapsed.gif"              },
        { "1714"                                      , "/oracle/sysman/ois/oisr/oisru/images/DepGroupFolderExpanded.gif"          },
        { "1715"                                      , "/oracle/sysman/ois/oisr/oisru/images/DepGroupFolderCollapsed.gif"         },
        { "1716"                                      , "/oracle/sysman/ois/oisr/oisru/images/DependeeComponent.gif"               },
        { "1717"                                      , "/oracle/sysman/ois/oisr/oisru/images/InstallTypeFolderExpanded.gif"       },
        { "1718"                                      , "/oracle/sysman/ois/oisr/oisru/images/InstallTypeFolderCollapsed.gif"      },
        { "1719"                                      , "/oracle/sysman/ois/oisr/oisru/images/InstallType.gif"                     },
        { "1720"                                      , "/oracle/sysman/ois/oisr/oisru/images/InstallType.gif"                     },
        { "1721"                                      , "/oracle/sysman/ois/oisr/oisru/images/VarFolderExpanded.gif"               },
        { "1722"                                      , "/oracle/sysman/ois/oisr/oisru/images/VarFolderCollapsed.gif"              },
        { "1723"                                      , "/oracle/sysman/ois/oisr/oisru/images/Variable.gif"                        },
        { "1724"                                      , "/oracle/sysman/ois/oisr/oisru/images/Variable.gif"                        },
        { "1725"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolFolderExpanded.gif"          },
        { "1726"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolFolderCollapsed.gif"         },
        { "1727"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfTool.gif"                        },
        { "1728"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfTool.gif"                        },
        { "1729"                                      , "/oracle/sysman/ois/oisr/oisru/images/ReadMeFolderExpanded.gif"            },
        { "1730"                                      , "/oracle/sysman/ois/oisr/oisru/images/ReadMeFolderCollapsed.gif"           },
        { "1731"                                      , "/oracle/sysman/ois/oisr/oisru/images/ReadMe.gif"                          },
        { "1732"                                      , "/oracle/sysman/ois/oisr/oisru/images/ReadMe.gif"                          },
        { "1733"                                      , "/oracle/sysman/ois/oisr/oisru/images/DIALOG.GIF"                         },
        { "1734"                                      , "/oracle/sysman/ois/oisr/oisru/images/Action.gif"                         },
        { "1735"                                      , "/oracle/sysman/ois/oisr/oisru/images/DECISION.GIF"                       },
        { "1736"                                      , "/oracle/sysman/ois/oisr/oisru/images/CodeBlock.gif"                      },
        { "1737"                                      , "/oracle/sysman/ois/oisr/oisru/images/ActionFolderExpanded.gif"            },
        { "1738"                                      , "/oracle/sysman/ois/oisr/oisru/images/ActionFolderCollapsed.gif"           },
        { "1739"                                      , "/oracle/sysman/ois/oisr/oisru/images/DialogFolderExpanded.gif"            },
        { "1740"                                      , "/oracle/sysman/ois/oisr/oisru/images/DialogFolderCollapsed.gif"           },
        { "1741"                                      , "/oracle/sysman/ois/oisr/oisru/images/CodeBlockFolderExpanded.gif"         },
        { "1742"                                      , "/oracle/sysman/ois/oisr/oisru/images/CodeBlockFolderCollapsed.gif"        },
        { "1743"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConditionFolderExpanded.gif"         },
        { "1744"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConditionFolderCollapsed.gif"        },
        { "1745"                                      , "/oracle/sysman/ois/oisr/oisru/images/InstallFlowExpanded.gif"         },
        { "1746"                                      , "/oracle/sysman/ois/oisr/oisru/images/InstallFlowCollapsed.gif"        },
        { "1747"                                      , "/oracle/sysman/ois/oisr/oisru/images/Action.gif"                          },
        { "1748"                                      , "/oracle/sysman/ois/oisr/oisru/images/Action.gif"                          },
        { "1749"                                      , "/oracle/sysman/ois/oisr/oisru/images/CommentBlock.gif"                    },

    // component wizard page images
        { "1800"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardIntro.gif"                 },
        { "1801"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardName.gif"                  },
        { "1802"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardVersion.gif"               },
        { "1803"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardReplaceRange.gif"          },
        { "1804"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardPlatforms.gif"             },
        { "1805"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardLanguages.gif"             },
        { "1806"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardDescription.gif"           },
        { "1807"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardProdHome.gif"              },
        { "1808"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardTopLevel.gif"              },
        { "1809"                                      , "/oracle/sysman/ois/oisr/oisru/images/CompWizardSummary.gif"               },

    // variable wizard page images
        { "1820"                                      , "/oracle/sysman/ois/oisr/oisru/images/VariableWizardIntro.gif"             },
        { "1821"                                      , "/oracle/sysman/ois/oisr/oisru/images/VariableWizardName.gif"              },
        { "1822"                                      , "/oracle/sysman/ois/oisr/oisru/images/VariableWizardExported.gif"          },
        { "1823"                                      , "/oracle/sysman/ois/oisr/oisru/images/VariableWizardCalc.gif"              },
        { "1824"                                      , "/oracle/sysman/ois/oisr/oisru/images/VariableWizardValidation.gif"        },

    // AddFile wizard page images
        { "1840"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddFileWizardIntro.gif"              },
        { "1841"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddFileWizardFiles.gif"              },
        { "1842"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddFileWizardName.gif"               },
        { "1843"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddFileWizardTranslate.gif"          },
        { "1844"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddFileWizardSelectLang.gif"         },
        { "1845"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddFileWizardAssignLang.gif"         },
        { "1846"                                      , "/oracle/sysman/ois/oisr/oisru/images/AddFileWizardSummary.gif"            },

    // Dependency wizard page images
        { "1860"                                      , "/oracle/sysman/ois/oisr/oisru/images/DepWizardIntro.gif"                  },
        { "1861"                                      , "/oracle/sysman/ois/oisr/oisru/images/DepWizardSelDependee.gif"            },
        { "1862"                                      , "/oracle/sysman/ois/oisr/oisru/images/DepWizardType.gif"                   },
        { "1863"                                      , "/oracle/sysman/ois/oisr/oisru/images/DepGroupWizardName.gif"              },
        { "1864"                                      , "/oracle/sysman/ois/oisr/oisru/images/DepWizardSummary.gif"                },

    // Install Type Wizard page images
        { "1880"                                      , "/oracle/sysman/ois/oisr/oisru/images/InstallTypeWizardIntro.gif"          },
        { "1881"                                      , "/oracle/sysman/ois/oisr/oisru/images/InstallTypeWizardName.gif"           },
        { "1882"                                      , "/oracle/sysman/ois/oisr/oisru/images/InstallTypeWizardDetail.gif"         },
        { "1883"                                      , "/oracle/sysman/ois/oisr/oisru/images/"         },

    // Dialog Wizard page images
        { "1900"                                      , "/oracle/sysman/ois/oisr/oisru/images/DialogWizardIntro.gif"               },

    // Action Wizard page images
        { "1920"                                      , "/oracle/sysman/ois/oisr/oisru/images/ActionWizardIntro.gif"               },
        { "1921"                                      , "/oracle/sysman/ois/oisr/oisru/images/ActionWizardSelect.gif"              },
        { "1922"                                      , "/oracle/sysman/ois/oisr/oisru/images/ActionWizardName.gif"                },

    // Query Builder Wizard page images
        { "2110"                                      , "/oracle/sysman/ois/oisr/oisru/images/QueryWizardIntro.gif"                },
        { "2111"                                      , "/oracle/sysman/ois/oisr/oisru/images/QueryWizardSelect.gif"               },
        { "2112"                                      , "/oracle/sysman/ois/oisr/oisru/images/QueryWizardDefault.gif"              },
        { "2113"                                      , "/oracle/sysman/ois/oisr/oisru/images/QueryWizardSummary.gif"              },

    // Function Builder Wizard page images
        { "2120"                                      , "/oracle/sysman/ois/oisr/oisru/images/FuncnWizardIntro.gif"                },
        { "2121"                                      , "/oracle/sysman/ois/oisr/oisru/images/FuncnWizardSelect.gif"               },
        { "2122"                                      , "/oracle/sysman/ois/oisr/oisru/images/FuncnWizardSummary.gif"              },

    // CodeEditor Wizard page images
        { "2130"                                      , "/oracle/sysman/ois/oisr/oisru/images/CodeWizardIntro.gif"                 },
        { "2131"                                      , "/oracle/sysman/ois/oisr/oisru/images/CodeWizardName.gif"                  },
        { "2132"                                      , "/oracle/sysman/ois/oisr/oisru/images/CodeWizardEditor.gif"                },

    // conf tool wizard page images
        { "1940"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardIntro.gif"             },
        { "1941"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardName.gif"              },
        { "1942"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardLocation.gif"          },
        { "1943"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardParam.gif"             },
        { "1944"                                      , "/oracle/sysman/ois/oisr/oisru/images/MissingDependeeComp.gif"             },
        { "1945"                                      , "/oracle/sysman/ois/oisr/oisru/images/Checked.gif"                         },
        { "1946"                                      , "/oracle/sysman/ois/oisr/oisru/images/UnChecked.gif"                       },
        { "1947"                                      , "/oracle/sysman/ois/oisr/oisru/images/UpBtn.GIF"                          },
        { "1948"                                      , "/oracle/sysman/ois/oisr/oisru/images/DownBtn.GIF"                        },


    // readme wizard page images
        { "1960"                                      , "/oracle/sysman/ois/oisr/oisru/images/ReadMeWizardIntro.gif"               },
        { "1961"                                      , "/oracle/sysman/ois/oisr/oisru/images/ReadMeWizardName.gif"                },
        { "1962"                                      , "/oracle/sysman/ois/oisr/oisru/images/ReadMeWizardLocation.gif"            },
        { "1963"                                      , "/oracle/sysman/ois/oisr/oisru/images/ReadMeWizardDispTool.gif"            },

    // conf tool wizard page images
        { "2200"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardIntro.gif"          },
        { "2205"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardName.gif"           },
        { "2210"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardSpecification.gif"  },
        { "2220"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardPreRequisite.gif"   },
        { "2230"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardPostRequisite.gif"  },
        { "2240"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardCommandToolLocation.gif" },
        { "2250"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardInteractiveInstall.gif" },
        { "2260"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardSilentInstall.gif"   },
        { "2270"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardInteractiveDeInstall.gif"   },
        { "2280"                                      , "/oracle/sysman/ois/oisr/oisru/images/ConfToolWizardSilentDeInstall.gif" }   ,

        { "2100"                                      , "/oracle/sysman/ois/oisr/oisru/images/StageWizardIntro.gif"                 },
        { "2101"                                      , "/oracle/sysman/ois/oisr/oisru/images/StageWizardLocation.gif"              },
        { "2102"                                      , "/oracle/sysman/ois/oisr/oisru/images/StageWizardComponentSelection.gif"    },
        { "2103"                                      , "/oracle/sysman/ois/oisr/oisru/images/StageWizardSave.gif"                  },
        { "2104"                                      , "/oracle/sysman/ois/oisr/oisru/images/StageWizardSourceLocationVariable.gif"},
        { "2105"                                      , "/oracle/sysman/ois/oisr/oisru/images/StageWizardStageOptions.gif"          },
        { "2106"                                      , "/oracle/sysman/ois/oisr/oisru/images/StageWizardErrorWarning.gif"          },
        { "2107"                                      , "/oracle/sysman/ois/oisr/oisru/images/StageWizardSummary.gif"               }



    } ;

}
