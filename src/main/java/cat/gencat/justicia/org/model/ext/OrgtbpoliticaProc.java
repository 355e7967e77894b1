/*
 * Policy row read through GenerousBeanProcessor; desaAplicaPolitiques uses idPolitica for the
 * criteria, idUnitatDesti and idGrup as the target, and distribucio "C" for load balancing.
 */
package cat.gencat.justicia.org.model.ext;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OrgtbpoliticaProc {
	private Long idPolitica;
	private Integer idUnitat;
	private Integer idUnitatDesti;
	private Long idGrup;
	private Long idComb;
	private Integer idTipusTramit;
	private String carrec;
	private Integer precedencia;
	private String distribucio;
	private Integer modeDies;
	private Boolean actiu;
}
